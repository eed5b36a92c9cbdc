/*
 * Extends the resend-mail view model with a forgot-password call. The LiveData the repository
 * returns is stored for the calling screen to observe.
 */
package io.androidm.alafasy.register.forgot_password

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ResendMailViewModel
import io.androidm.alafasy.register.login.LoginRequest
import io.androidm.alafasy.remote.network.ApiRepository

class ForgotPasswordViewModel : ResendMailViewModel() {
    /**
     * Stays null until forgotPassword runs. Each call replaces it with a new LiveData, so
     * observers must subscribe after calling.
     */
    var forgotPasswordResponse: LiveData<BaseResponse>? = null

    fun forgotPassword(loginRequest: LoginRequest, languageId: String) {
        forgotPasswordResponse = ApiRepository.getInstance().forgotPassword(loginRequest,languageId)
    }

}
