/*
 * Posts each request outcome as a BaseResponse to one MutableLiveData. Because it uses postValue,
 * it can run off the main thread.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallback  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {
    /**
     * The error path posts a blank BaseResponse that holds the localized message, possibly null,
     * and the status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: BaseResponse?) {
        liveData.postValue(response)
    }
}
