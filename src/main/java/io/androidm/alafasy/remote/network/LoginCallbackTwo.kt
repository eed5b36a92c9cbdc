/*
 * Forwards request results to observers through postValue, wrapping failures in a LoginResponse.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.login.LoginResponse

class LoginCallbackTwo constructor(private val liveData: MutableLiveData<LoginResponse>) : NetworkCallback<LoginResponse>() {
    /**
     * The localized message may be null, and the status is stored as given by the caller.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = LoginResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: LoginResponse?) {
        liveData.postValue(response)
    }
}
