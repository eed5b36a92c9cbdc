/*
 * Holds one LiveData per account request, each fetched through the ApiRepository singleton with a
 * language argument. Every call replaces the matching field with a new LiveData, so a caller must
 * run the method first and then observe the field. Observers attached to an earlier instance do
 * not get the new result. Each field stays null until its method has run.
 */
package io.androidm.alafasy.new_register.verify_email

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.new_register.verify_email.social_login.CheckSocialUser
import io.androidm.alafasy.new_register.verify_email.social_login.check_social_user.CheckSocialUserRes
import io.androidm.alafasy.register.login.LoginRequest
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.network.ApiRepository

class VerifyUserEmailIViewModel : ViewModel() {

    /**
     * Login, social sign-up and skip-login all yield LoginResponse but are kept in separate
     * fields, so each flow can be observed on its own.
     */
    var loginLiveData: LiveData<LoginResponse>? = null
    var socialSignUpRes: LiveData<LoginResponse>? = null
    var verifyEmailResponse: LiveData<VerifyEmailResponse>? = null
    var checkSocialUserRes: LiveData<CheckSocialUserRes>? = null
    var skipLoginResponse: LiveData<LoginResponse>? = null

    fun doLogin(loginRequest: LoginRequest, language: String) {
        loginLiveData = ApiRepository.getInstance().login(loginRequest, language)
    }

    fun verifyEmail(verifyEmailRequest: VerifyEmailRequest, languageId: String) {
        verifyEmailResponse =
            ApiRepository.getInstance().verifyEmail(verifyEmailRequest, languageId)
    }

    fun socialSignUp(checkSocialUser: CheckSocialUser, languageId: String) {
        socialSignUpRes = ApiRepository.getInstance().signUpWithSocial(checkSocialUser, languageId)
    }

    fun checkSocialUser(checkSocialUser: CheckSocialUser, languageId: String) {
        checkSocialUserRes = ApiRepository.getInstance().checkSocialUser(checkSocialUser, languageId)
    }

    fun skipLogin(skipLoginRequest: SkipLoginRequest, language: String) {
        skipLoginResponse = ApiRepository.getInstance().skipLogin(skipLoginRequest, language)
    }
}
