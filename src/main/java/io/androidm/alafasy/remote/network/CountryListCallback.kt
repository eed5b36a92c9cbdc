/*
 * Sends a request's result to the held MutableLiveData as a CountryListResponse in both success
 * and failure.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryListResponse

class CountryListCallback(private val liveData: MutableLiveData<CountryListResponse>) : NetworkCallback<CountryListResponse>() {
    /**
     * The received response, possibly null, goes straight to observers.
     */
    override fun handleBody(response: CountryListResponse?) {
        liveData.postValue(response)
    }

    /**
     * An error becomes a CountryListResponse that holds only the localized message and the status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = CountryListResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }
}
