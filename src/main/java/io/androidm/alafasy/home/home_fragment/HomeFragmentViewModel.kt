/*
 * Holds three LiveData results of home-screen network calls. Each method asks the ApiRepository
 * singleton for a LiveData and stores it in its field, replacing any earlier one. A caller must
 * run the method before reading the field, which stays null until then, and must observe the
 * object each call leaves in the field.
 */
package io.androidm.alafasy.home.home_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.ShareSongDetailsResponse
import io.androidm.alafasy.home.ShareSongsDetailsRequest
import io.androidm.alafasy.home.forceupdate.ForceUpdate
import io.androidm.alafasy.home.forceupdate.FourseUpdateResponse
import io.androidm.alafasy.remote.network.ApiRepository

class HomeFragmentViewModel : ViewModel() {
    var homeApiResponce: LiveData<HomeApiResponse>? = null
    var forseUpdateRes: LiveData<FourseUpdateResponse>? = null
    var shareSongDetails:LiveData<ShareSongDetailsResponse>?=null
    fun forseUpdate(forceUpdateRequest: ForceUpdate, languageId: String) {
        forseUpdateRes =
            ApiRepository.getInstance().checkForceUpdate(forceUpdateRequest, languageId)
    }

    fun homeServices(songListRequest: SongListRequest, languageId: String) {
        homeApiResponce =
            ApiRepository.getInstance().fetchHomeSongs(songListRequest, languageId)
    }

    fun getShareSongDetails(shareSongsDetailsRequest: ShareSongsDetailsRequest, languageId: String){
        shareSongDetails = ApiRepository.getInstance().fetchShareSongDetails(shareSongsDetailsRequest,languageId)
    }

}
