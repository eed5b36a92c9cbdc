/*
 * Delivers a request result as a VeifyPhoneNumaberResponse on the held MutableLiveData, so success
 * and error share one observer path.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.verify_mobile_number.VeifyPhoneNumaberResponse

class VerifyPhoneNumberCallback constructor(private val liveData: MutableLiveData<VeifyPhoneNumaberResponse>) : NetworkCallback<VeifyPhoneNumaberResponse>() {
    /**
     * An error becomes a fresh VeifyPhoneNumaberResponse holding the throwable's localized
     * message, possibly null, and the status.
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
