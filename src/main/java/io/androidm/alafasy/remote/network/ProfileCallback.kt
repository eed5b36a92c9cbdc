/*
 * Delivers a profile reply to a LiveData, or a new ProfileResponse whose responseMessage and
 * responseStatus are taken from the error NetworkCallback passes in.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.register.profile.ProfileResponse

class ProfileCallback(
    private val liveData: MutableLiveData<ProfileResponse>
) : NetworkCallback<ProfileResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = ProfileResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code

        liveData.postValue(fail)

    }

    override fun handleBody(body: ProfileResponse?) {

        liveData.postValue(body)

    }

}
