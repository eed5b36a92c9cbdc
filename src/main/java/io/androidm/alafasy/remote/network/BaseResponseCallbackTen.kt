package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackTen  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>()  {
    override fun handleError(t: Throwable, status: Int) {
        val response = BaseResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    /**
     * Success hands the received object straight to liveData.postValue; it is neither validated nor
     * copied first.
     */
    override fun handleBody(response: BaseResponse?) {
        liveData.postValue(response)
    }
}
