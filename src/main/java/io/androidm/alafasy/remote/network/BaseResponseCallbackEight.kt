package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackEight  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    /**
     * The success argument is nullable and passed on as is; consumers must handle a null value.
     */
    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
