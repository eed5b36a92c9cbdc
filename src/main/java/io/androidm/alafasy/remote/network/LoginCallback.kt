package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.login.LoginResponse

/**
 * Each handler makes exactly one liveData.postValue call: success passes the received object,
 * failure a locally built LoginResponse.
 */
class LoginCallback(private val liveData: MutableLiveData<LoginResponse>) : NetworkCallback<LoginResponse>() {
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
