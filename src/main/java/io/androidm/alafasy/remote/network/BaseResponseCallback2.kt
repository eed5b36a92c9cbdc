package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse

class BaseResponseCallback2(
    private val liveData: o
) : NetworkCallback<BaseResponse>() {

    /**
     * A failure becomes a blank response carrying the -500 or -2 code and message.
     */
    override fun handleError(t: Throwable, code: Int) {

        val fail = BaseResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.l(fail)

    }

    override fun handleBody(body: BaseResponse?) {

        liveData.l(body)

    }

}
