/*
 * Delivers a request outcome into a MutableLiveData of CheckSocialUserRes, using the same type for
 * both errors and successes.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.new_register.verify_email.social_login.check_social_user.CheckSocialUserRes

class CheckSocialUserCallback constructor(private val liveData: MutableLiveData<CheckSocialUserRes>) : NetworkCallback<CheckSocialUserRes>() {
    /**
     * On failure, only message and status are set on a fresh CheckSocialUserRes.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = CheckSocialUserRes()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(res: CheckSocialUserRes?) {
        liveData.postValue(res)
    }
}
