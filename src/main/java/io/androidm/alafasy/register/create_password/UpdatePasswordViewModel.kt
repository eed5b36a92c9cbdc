/*
 * Holds the LiveData from the last update call; updatePasswordRespose stays null until
 * updatePassword runs, so callers must call updatePassword before observing it.
 */
package io.androidm.alafasy.register.create_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.remote.network.ApiRepository

class UpdatePasswordViewModel : ViewModel() {

    var updatePasswordRespose : LiveData<BaseResponse>? = null


    fun updatePassword(updatePasswordRequest: UpdatePasswordRequest, languageId : String) {
        updatePasswordRespose = ApiRepository.getInstance().updatePassword(updatePasswordRequest,languageId)
    }
}
