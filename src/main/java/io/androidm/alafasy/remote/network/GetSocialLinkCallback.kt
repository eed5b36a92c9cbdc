/*
 * Moves a request result into one MutableLiveData of GetSocialLinkResponse through postValue,
 * which can be called from background threads.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.settings.GetSocialLinkResponse

class GetSocialLinkCallback (private val liveData: MutableLiveData<GetSocialLinkResponse>): NetworkCallback<GetSocialLinkResponse>(){
    /**
     * Errors are posted as a GetSocialLinkResponse with only message and status filled in.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = GetSocialLinkResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: GetSocialLinkResponse?) {
        liveData.postValue(response)
    }
}
