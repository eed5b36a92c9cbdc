package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackThree  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {

    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    /**
     * Success forwards the received object itself, including null, rather than copying it into a
     * new response.
     */
    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
