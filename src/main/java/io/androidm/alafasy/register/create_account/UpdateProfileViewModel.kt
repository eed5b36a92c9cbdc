/*
 * Each updateProfile call replaces loginLiveData with the repository's LiveData for that request,
 * so callers must observe it after calling.
 */
package io.androidm.alafasy.register.create_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.network.ApiRepository

class UpdateProfileViewModel : ViewModel() {

    var loginLiveData: LiveData<LoginResponse>? = null

    fun updateProfile(updateProfileRequest: UpdateProfileRequest, langageId:String) {
        loginLiveData = ApiRepository.getInstance().updateProfile(updateProfileRequest,langageId)
    }
}
