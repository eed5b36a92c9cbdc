/*
 * Keeps the LiveData the repository returns for a resend-verification-mail request so a screen can
 * observe it. The class is open, and ForgotPasswordViewModel extends it.
 */
package io.androidm.alafasy.register.forgot_password.success_forgot_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.remote.network.ApiRepository

open class ResendMailViewModel : ViewModel() {
    /**
     * Reading this before resendMail has run throws, because the field is lateinit.
     */
    lateinit var baseResponse: LiveData<BaseResponse>

    fun resendMail(resendMailRequest: ResendMailRequest,languageId: String) {
        baseResponse = ApiRepository.getInstance().resendVerificationMail(resendMailRequest,languageId)
    }
}
