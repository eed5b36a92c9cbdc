/*
 * Holds the LiveData for two server calls, social info and user profile, each fetched through the
 * ApiRepository singleton with a languageId. Both fields are null until their method runs. Each
 * call replaces the field with a new LiveData, so observers must attach after the call and attach
 * again after any repeat.
 */
package io.androidm.alafasy.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.contact_us.contact_us_type.GetContactUsTypeRequest
import io.androidm.alafasy.home.settings.get_user_peofile.GetUserProfile
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.network.ApiRepository

class SettingsViewModels : ViewModel() {
    var socialLinkResponse: LiveData<GetSocialLinkResponse>? = null
    var profileResponse: LiveData<LoginResponse>? = null


    fun getSocialInfo(
        getContactUsTypeRequest: GetContactUsTypeRequest,
        languageId: String
    ) {
        socialLinkResponse = ApiRepository
            .getInstance()
            .fetchSocialInfo(getContactUsTypeRequest, languageId)
    }

    fun getUserProfile(
        getUserProfile: GetUserProfile,
        languageId: String
    ) {
        profileResponse = ApiRepository
            .getInstance()
            .fetchUserProfile(getUserProfile, languageId)
    }
}
