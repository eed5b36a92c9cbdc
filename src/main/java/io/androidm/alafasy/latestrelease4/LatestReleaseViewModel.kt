/*
 * Extends SongApiViewModel with a latest-release request, which it fetches through
 * ApiRepository.fetchRecentPlayedSongs and exposes through a getter.
 */
package io.androidm.alafasy.latestrelease4

import androidx.lifecycle.LiveData
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class LatestReleaseViewModel : SongApiViewModel() {

    private var latestRelease: LiveData<LatestRelease>? = null

    fun loadLatestRelease(songListRequest: SongListRequest, languageId: String) {
        latestRelease =
            ApiRepository.getInstance().fetchRecentPlayedSongs(songListRequest, languageId)
    }

    /**
     * Returns null until loadLatestRelease is called; each later call makes a new LiveData, so
     * read this again after loading.
     */
    fun getLatestRelease(): LiveData<LatestRelease>? {
        return latestRelease
    }
}
