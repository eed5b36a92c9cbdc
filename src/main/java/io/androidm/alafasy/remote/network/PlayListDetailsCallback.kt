/*
 * Passes a request result to observers as a PlayListDetailsResponse. Success forwards the received
 * object, and failure forwards a locally built one.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse

class PlayListDetailsCallback (private val liveData: MutableLiveData<PlayListDetailsResponse>) : NetworkCallback<PlayListDetailsResponse>() {
    /**
     * The error response holds the throwable's localized message, possibly null, and the given
     * status.
     */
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
