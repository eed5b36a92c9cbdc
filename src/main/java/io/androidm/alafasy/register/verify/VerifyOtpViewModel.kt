/*
 * Holds the LiveData for the two OTP calls of VerifyOtpActivity, resending a code and verifying
 * one, each fetched from ApiRepository. Every call replaces the matching field, which stays null
 * until its method first runs, so callers must invoke the method before observing the field.
 */
package io.androidm.alafasy.register.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.register.verify_mobile_number.VeifyPhoneNumaberResponse
import io.androidm.alafasy.register.verify_mobile_number.VerifyPhoneNoRequest
import io.androidm.alafasy.remote.network.ApiRepository

class VerifyOtpViewModel : ViewModel() {
    var resendOtpResponce: LiveData<VeifyPhoneNumaberResponse>? = null

    fun resendOtp(verifyPhoneNoRequest: VerifyPhoneNoRequest, languageId: String) {
        resendOtpResponce = ApiRepository.getInstance().resendOtp(verifyPhoneNoRequest, languageId)
    }

    var verifyOtpRegisterResponce: LiveData<VerifyOtpRegisterResponse>? = null

    fun verifyOtpRegisterResponce(verifyOtpForRegisterRequest: VerifyOtpForRegisterRequest, languageId: String) {
        verifyOtpRegisterResponce = ApiRepository.getInstance().verifyRegistrationOtp(verifyOtpForRegisterRequest, languageId)
    }
}
