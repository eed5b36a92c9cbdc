/*
 * Publishes the home screen reply through a LiveData, or a HomeApiResponse built from the error
 * when NetworkCallback reports a failure.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.home.home_fragment.HomeApiResponse

class HomeApiCallback(
    private val liveData: MutableLiveData<HomeApiResponse>
) : NetworkCallback<HomeApiResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = HomeApiResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: HomeApiResponse?) {

        // This posts null when a successful reply has no body.
        liveData.postValue(body)

    }

}
