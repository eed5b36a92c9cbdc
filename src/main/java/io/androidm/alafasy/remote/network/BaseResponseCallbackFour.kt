package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackFour  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {

    override fun handleError(t: Throwable, status: Int) {
        // The same liveData gets both outcomes; responseStatus holds the status given to
        // handleError, unchanged.
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
