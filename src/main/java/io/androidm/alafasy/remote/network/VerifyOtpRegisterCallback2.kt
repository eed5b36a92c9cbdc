/*
 * Posts an OTP registration verification reply to a LiveData, or a new VerifyOtpRegisterResponse
 * holding the error message and the code, which is -500 or -2.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.register.verify.VerifyOtpRegisterResponse

class VerifyOtpRegisterCallback2(
    private val liveData: MutableLiveData<VerifyOtpRegisterResponse>
) : NetworkCallback<VerifyOtpRegisterResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = VerifyOtpRegisterResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code

        liveData.postValue(fail)

    }

    override fun handleBody(body: VerifyOtpRegisterResponse?) {

        liveData.postValue(body)

    }

}
