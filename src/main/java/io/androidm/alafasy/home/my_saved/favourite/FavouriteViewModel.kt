/*
 * Holds the favourite songs for the current screen, loading them through ApiRepository with the
 * given request and language id.
 */
package io.androidm.alafasy.home.my_saved.favourite

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class FavouriteViewModel: SongApiViewModel() {
    var favouriteSong: LiveData<LatestRelease>? = null
    /**
     * Each call replaces favouriteSong with a new LiveData, so observers of an earlier value get
     * no further updates.
     */
    fun getFavouriteSong(songListRequest: SongListRequest, languageId: String){
        favouriteSong = ApiRepository.getInstance().fetchFavouriteSongs(songListRequest,languageId)
    }
}
