/*
 * Each method sends one playlist request through the ApiRepository singleton and stores the
 * LiveData it gets back in its own property. Only these methods can assign the properties, because
 * their setters are private. Each property is null until its method is first called. A new call
 * replaces the old LiveData, so observers must attach after the call and attach again after any
 * later call.
 */
package io.androidm.alafasy.details.play_list_details

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.remote.network.ApiRepository

import okhttp3.MultipartBody
import okhttp3.RequestBody

class PlayListDetailsViewModel : SongApiViewModel() {

    var playListResult: LiveData<PlayListDetailsResponse>? = null
        private set

    var updateResult: LiveData<BaseResponse>? = null
        private set

    var deleteResult: LiveData<BaseResponse>? = null
        private set

    var uploadResult: LiveData<BaseResponse>? = null
        private set

    fun fetchPlayList(playListDetailsRequest: PlayListDetailsRequest, languageId: String) {
        playListResult = ApiRepository.getInstance().fetchPlayListDetails(playListDetailsRequest, languageId)
    }


    fun requestDelete(playListDetailsRequest: PlayListDetailsRequest, languageId: String) {
        deleteResult = ApiRepository.getInstance().deletePlaylist(playListDetailsRequest, languageId)
    }

    fun requestUpdate(playListDetailsRequest: PlayListDetailsRequest, languageId: String) {
        updateResult = ApiRepository.getInstance().renamePlaylist(playListDetailsRequest, languageId)
    }

    /**
     * Sends the ids as multipart text parts together with the image as a file part.
     */
    fun uploadPlayList(userId: RequestBody, phoneNo:RequestBody, playlistId:RequestBody, body: MultipartBody.Part){
        uploadResult = ApiRepository.getInstance().uploadPlaylistImage(userId, phoneNo, playlistId, body)
    }


}
