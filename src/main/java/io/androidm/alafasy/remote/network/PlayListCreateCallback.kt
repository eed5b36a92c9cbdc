/*
 * Posts a request outcome to the held MutableLiveData as a PlayListCreateResponse, whether the
 * call succeeded or failed.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.playlist.create_playlist.PlayListCreateResponse

class PlayListCreateCallback constructor(private val liveData: MutableLiveData<PlayListCreateResponse>) : NetworkCallback<PlayListCreateResponse>(){

    /**
     * Only message and status are set here, so a failure brings observers no other data.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = PlayListCreateResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: PlayListCreateResponse?) {
        liveData.postValue(response)
    }
}
