/*
 * Starts a login call through ApiRepository and exposes its result; doLogin replaces loginLiveData
 * on each call, so observers must attach after calling it.
 */
package io.androidm.alafasy.register.login

import androidx.lifecycle.LiveData
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ResendMailViewModel
import io.androidm.alafasy.remote.network.ApiRepository

class LoginViewModel : ResendMailViewModel() {

    var loginLiveData: LiveData<LoginResponse>? = null

    fun doLogin(loginRequest: LoginRequest, language: String) {
        loginLiveData = ApiRepository.getInstance().login(loginRequest, language)
    }
}
