/*
 * Sends profile edits and profile image uploads through ApiRepository, keeping each call's
 * LiveData in its own field. Each method replaces its field on every call, so a caller must
 * observe after invoking it. Profile saves come back typed as LoginResponse.
 */
package io.androidm.alafasy.register.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.network.ApiRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SaveProfileViewModel : ViewModel() {

    var loginLiveData: LiveData<LoginResponse>? = null

    fun updateProfile(updateProfileRequest: UpdateProfileRequest, language: String) {
        loginLiveData = ApiRepository.getInstance().saveUserProfile(updateProfileRequest, language)
    }

    var uploadUserProfileImage: LiveData<ProfileResponse>? = null

    fun uploadUserProfileImage(userId: RequestBody, phoneNo: RequestBody, body: MultipartBody.Part, languageId: String) {
        uploadUserProfileImage = ApiRepository.getInstance().uploadUserProfileImage(userId, phoneNo, body, languageId)
    }
}
