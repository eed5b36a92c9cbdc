/*
 * Hands a request result to observers as a LatestRelease, building one from the throwable when the
 * request fails.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease

class LatestReleaseCallback (private val liveData: MutableLiveData<LatestRelease>) : NetworkCallback<LatestRelease>() {
    override fun handleError(t: Throwable, status: Int) {
        val response = LatestRelease()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    /**
     * The parameter is named release here, but it is posted unchanged, null included.
     */
    override fun handleBody(release: LatestRelease?) {
        liveData.postValue(release)
    }
}
