package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackTen  (private val liveData: o<BaseResponse>) : NetworkCallback<BaseResponse>()  {
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    /**
     * Success hands the received object straight to liveData.l; it is neither validated nor copied
     * first.
     */
    override fun onSuccess(response: BaseResponse?) {
        liveData.l(response)
    }
}
