/*
 * Sends a request outcome to observers as a VerifyOtpRegisterResponse on one MutableLiveData,
 * whether the request succeeded or failed.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.verify.VerifyOtpRegisterResponse

class VerifyOtpRegisterCallback constructor(private val liveData: MutableLiveData<VerifyOtpRegisterResponse>) : NetworkCallback<VerifyOtpRegisterResponse>() {
    /**
     * The failure response is built locally, with message and status set and other fields left at
     * their defaults.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = VerifyOtpRegisterResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: VerifyOtpRegisterResponse?) {
        liveData.postValue(response)
    }
}
