/*
 * Exposes a media search result as LiveData fetched from ApiRepository. Each searchMediaDetails
 * call swaps in a new LiveData, so observers attached to the old one must re-observe.
 */
package io.androidm.alafasy.home.search.media_view_all

import androidx.lifecycle.LiveData
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class MediaDetailsViewModel : SongApiViewModel() {

    /**
     * Stays null until searchMediaDetails is first called, so callers need a null check before
     * observing.
     */
    var searchInMediaDetailsResponse: LiveData<LatestRelease>? = null

    fun searchMediaDetails(searchMediaRequest: SearchMediaRequest, languageId: String) {
        searchInMediaDetailsResponse = ApiRepository.getInstance().searchMediaDetails(searchMediaRequest, languageId)

    }
}
