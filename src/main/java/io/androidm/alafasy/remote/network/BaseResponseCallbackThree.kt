/*
 * Sends every request outcome to observers as a BaseResponse, whether the request succeeded or
 * failed.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackThree  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {

    /**
     * On failure, the response is built locally, with the throwable's localized message and the
     * status set and nothing else.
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
