/*
 * Holds the latest-release data for a screen. Each loadLatestRelease call replaces latestRelease
 * with a new LiveData from ApiRepository, so observers must subscribe after the call.
 */
package io.androidm.alafasy.vedio

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class LatestReleaseViewModel : SongApiViewModel() {
    /**
     * Null until loadLatestRelease first runs. Observers of an earlier LiveData stay attached to
     * that old instance.
     */
    var latestRelease: LiveData<LatestRelease>? = null
        private set

    fun loadLatestRelease(songListRequest: SongListRequest, languageId: String) {
        latestRelease = ApiRepository.getInstance().fetchRelatedMedia(songListRequest , languageId)
    }
}
