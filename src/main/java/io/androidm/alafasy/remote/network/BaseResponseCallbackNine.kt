package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackNine  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        // Message and status are the only fields written; every other BaseResponse field keeps its
        // default.
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
