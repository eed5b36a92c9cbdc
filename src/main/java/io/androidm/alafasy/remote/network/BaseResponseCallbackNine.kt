/*
 * Reports each request result to observers by posting a BaseResponse to the held MutableLiveData.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackNine  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {
    /**
     * Throwable.localizedMessage can be null, so an error response may carry a null message beside
     * its status.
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
