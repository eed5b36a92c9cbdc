/*
 * Publishes request outcomes as BaseResponse values, and postValue hands them to observers on the
 * main thread.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackSeven  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {
    /**
     * A failure takes the shape of a normal BaseResponse, so the same observer handles it, with
     * only message and status set.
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
