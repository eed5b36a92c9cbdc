/*
 * Posts each request result to observers as a VeifyPhoneNumaberResponse, and postValue lets the
 * handlers run off the main thread.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.verify_mobile_number.VeifyPhoneNumaberResponse

class VerifyPhoneNumberCallbackTwo constructor(private val liveData: MutableLiveData<VeifyPhoneNumaberResponse>) : NetworkCallback<VeifyPhoneNumaberResponse>(){
    /**
     * On failure, only message and status are set. If several posts land before the main thread
     * runs, observers see only the newest.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = VeifyPhoneNumaberResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: VeifyPhoneNumaberResponse?) {
        liveData.postValue(response)
    }
}
