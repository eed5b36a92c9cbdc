/*
 * Exposes the forgot-password OTP check result as LiveData obtained from ApiRepository.
 */
package io.androidm.alafasy.register.verify_otp_forgot_pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.register.verify.VerifyOtpForRegisterRequest
import io.androidm.alafasy.register.verify.VerifyOtpRegisterResponse
import io.androidm.alafasy.remote.network.ApiRepository

class VerifyOtpForgotPasswordViewModel: ViewModel() {
    var verifyOtpRegisterResponce: LiveData<VerifyOtpRegisterResponse>? = null

    /**
     * Each call replaces the field with a fresh LiveData, so callers must observe after calling.
     * Until the first call, the field is null.
     */
    fun verifyOtpRegisterResponce(verifyOtpForRegisterRequest: VerifyOtpForRegisterRequest, laguageId: String) {
        verifyOtpRegisterResponce = ApiRepository.getInstance().verifyForgotPasswordOtp(verifyOtpForRegisterRequest, laguageId)
    }
}
