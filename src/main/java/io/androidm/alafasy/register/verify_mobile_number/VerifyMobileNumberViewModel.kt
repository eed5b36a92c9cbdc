/*
 * Thin view model that asks the ApiRepository singleton for LiveData and stores it in public
 * fields for the activity to observe. Both fields start null and each call replaces its field with
 * a new LiveData, so the activity must call the method before observing the field.
 */
package io.androidm.alafasy.register.verify_mobile_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryListResponse
import io.androidm.alafasy.remote.network.ApiRepository

class VerifyMobileNumberViewModel : ViewModel() {
    var veifyPhoneNumaberResponse: LiveData<VeifyPhoneNumaberResponse>? = null
    var countryListResponse: LiveData<CountryListResponse>? = null

    fun verifyPhoneNumber(verifyPhoneNoRequest: VerifyPhoneNoRequest, languageId: String) {
        veifyPhoneNumaberResponse = ApiRepository.Companion.getInstance()!!
                .verifyPhoneNumber(verifyPhoneNoRequest, languageId)
    }

    fun countryList() {
        countryListResponse = ApiRepository.Companion.getInstance()!!.fetchCountryList()
    }
}
