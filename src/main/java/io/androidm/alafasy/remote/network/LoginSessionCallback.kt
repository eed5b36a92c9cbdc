/*
 * Passes a login reply on to a LiveData, or a LoginResponse built from the error's message and
 * code when the call fails.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.register.login.LoginResponse

class LoginSessionCallback(
    private val liveData: MutableLiveData<LoginResponse>
) : NetworkCallback<LoginResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = LoginResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: LoginResponse?) {

        liveData.postValue(body)

    }

}
