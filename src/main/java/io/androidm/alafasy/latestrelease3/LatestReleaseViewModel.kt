/*
 * Holds the LiveData for one latest-release request, obtained from ApiRepository. Each
 * fetchLatestRelease call replaces latestRelease, so callers must observe it after fetching.
 */
package io.androidm.alafasy.latestrelease3

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class LatestReleaseViewModel : SongApiViewModel() {
    var latestRelease: LiveData<LatestRelease>? = null
        private set

    fun fetchLatestRelease(songListRequest: SongListRequest, languageId: String) {
        latestRelease =
            ApiRepository.getInstance().fetchNewReleaseSongs(songListRequest, languageId)
    }
}
