/*
 * Delivers a BaseResponse call's result to a LiveData, and turns failures into a new BaseResponse
 * whose message and status come from NetworkCallback's error.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallback2(
    private val liveData: MutableLiveData<BaseResponse>
) : NetworkCallback<BaseResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = BaseResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: BaseResponse?) {

        // A successful reply without a body posts null.
        liveData.postValue(body)

    }

}
