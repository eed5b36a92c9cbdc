/*
 * Routes a request's result into the held MutableLiveData as a VerifyEmailResponse in both the
 * success and error handlers.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.new_register.verify_email.VerifyEmailResponse

class VerifyEmailCallback constructor(private val liveData: MutableLiveData<VerifyEmailResponse>) : NetworkCallback<VerifyEmailResponse>() {
    override fun handleBody(response: VerifyEmailResponse?) {
        liveData.postValue(response)
    }

    /**
     * On failure, a VerifyEmailResponse is built that holds only the localized message, which may
     * be null, and the status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = VerifyEmailResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

}
