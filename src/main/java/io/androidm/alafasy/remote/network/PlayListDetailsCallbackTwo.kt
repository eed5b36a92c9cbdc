package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse

/**
 * Behaves like PlayListDetailsCallback: both paths pass a PlayListDetailsResponse to
 * liveData.postValue, the error one holding just status and message.
 */
class PlayListDetailsCallbackTwo constructor(private val liveData: MutableLiveData<PlayListDetailsResponse>) : NetworkCallback<PlayListDetailsResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        val response = PlayListDetailsResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: PlayListDetailsResponse?) {
        liveData.postValue(response)
    }
}
