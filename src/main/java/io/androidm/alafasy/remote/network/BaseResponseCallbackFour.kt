/*
 * Both outcomes end in one postValue on the held MutableLiveData, so errors and successes arrive
 * as the same BaseResponse type.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallbackFour  (private val liveData: MutableLiveData<BaseResponse>) : NetworkCallback<BaseResponse>() {

    /**
     * Only message and status are filled here. Other fields keep whatever BaseResponse() gives
     * them.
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
