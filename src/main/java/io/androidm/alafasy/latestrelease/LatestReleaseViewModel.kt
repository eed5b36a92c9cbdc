/*
 * Holds the latest-release LiveData: getLatestReleseSong replaces it with the repository result
 * for a request and language, and getLatestReslese returns it, which is null until the first
 * fetch.
 */
package io.androidm.alafasy.latestrelease

import androidx.lifecycle.LiveData
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class LatestReleaseViewModel : SongApiViewModel() {
    private var latestRelease: LiveData<LatestRelease>? = null

    fun getLatestReleseSong(songListRequest: SongListRequest,languageId:String) {
        latestRelease = ApiRepository.getInstance().fetchLatestReleaseSongs(songListRequest,languageId)
    }

    fun getLatestReslese(): LiveData<LatestRelease>? {
        return latestRelease
    }
}
