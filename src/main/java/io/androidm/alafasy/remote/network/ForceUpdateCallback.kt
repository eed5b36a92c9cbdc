/*
 * Posts a request result to observers as a FourseUpdateResponse, whether the request succeeded or
 * failed.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.forceupdate.FourseUpdateResponse

class ForceUpdateCallback (private val liveData: MutableLiveData<FourseUpdateResponse>) : NetworkCallback<FourseUpdateResponse>(){
    /**
     * On failure, a new FourseUpdateResponse gets message and status, and its other fields stay at
     * their constructor defaults.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = FourseUpdateResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: FourseUpdateResponse?) {
        liveData.postValue(response)
    }
}
