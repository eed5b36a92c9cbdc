package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease

class LatestReleaseCallback (private val liveData: o<BaseResponse>) : NetworkCallback<LatestRelease>() {
    override fun handleError(t: Throwable, status: Int) {
        // LatestRelease serves as the response type here; a failure emits one with only status and
        // message set.
        val response = LatestRelease()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    override fun onSuccess(release: LatestRelease?) {
        liveData.l(release)
    }
}
