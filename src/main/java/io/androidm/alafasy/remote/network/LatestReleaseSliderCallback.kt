/*
 * Writes a LatestRelease result to a LiveData, and on failure writes a new LatestRelease whose
 * responseMessage and responseStatus come from NetworkCallback's error and code.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease

class LatestReleaseSliderCallback(
    private val liveData: MutableLiveData<LatestRelease>
) : NetworkCallback<LatestRelease>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = LatestRelease()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: LatestRelease?) {

        liveData.postValue(body)

    }

}
