/*
 * Sends each request result into one MutableLiveData of BaseResponse through postValue.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackFive  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {
    /**
     * A failure becomes a fresh BaseResponse whose message comes from the throwable and whose
     * status is passed in.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: BaseResponse?) {
        // The body, null included, reaches observers with no check.
        liveData.postValue(response)
    }
}
