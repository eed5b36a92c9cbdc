/*
 * Holds LiveData for two song lists used by the list screens. Each fetch call replaces its field
 * with a new LiveData from ApiRepository, so observers must subscribe after the call.
 * latestRelease is filled from the most-viewed request and relatedRelease from the most-popular
 * request.
 */
package io.androidm.alafasy.latestrelease2

import androidx.lifecycle.LiveData
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class SongListViewModel : SongApiViewModel() {

    var latestRelease: LiveData<LatestRelease>? = null
        private set

    var relatedRelease: LiveData<LatestRelease>? = null
        private set

    fun fetchLatestRelease(songListRequest: SongListRequest, languageId : String) {
        latestRelease = ApiRepository.getInstance().fetchMostViewedSongs(songListRequest,languageId)
    }

    fun fetchRelatedRelease(songListRequest: SongListRequest, languageId : String) {
        relatedRelease = ApiRepository.getInstance().fetchMostPopularSongs(songListRequest,languageId)
    }
}
