package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackSeven  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        // localizedMessage falls back to message unless overridden, so throwable subclasses may
        // supply translated text here.
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
