/*
 * Delivers success bodies and failures alike as BaseResponse values on the held MutableLiveData.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackEight  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {
    /**
     * On failure, the posted object holds only the throwable's localized message and the given
     * status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    /**
     * A null body is posted unchanged, so observers must allow for null.
     */
    override fun handleBody(response: BaseResponse?) {
        liveData.postValue(response)
    }
}
