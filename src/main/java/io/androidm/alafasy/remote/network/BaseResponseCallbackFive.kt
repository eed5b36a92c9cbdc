package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackFive  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    /**
     * No status check happens here; any success payload, null included, goes straight to liveData.
     */
    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
