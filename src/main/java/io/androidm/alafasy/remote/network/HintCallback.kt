/*
 * Forwards the search-hint reply to a LiveData, and on failure posts a new HintResponse that holds
 * the error's message and the status code instead.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.home.search.search_hit.HintResponse

class HintCallback(
    private val liveData: MutableLiveData<HintResponse>
) : NetworkCallback<HintResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = HintResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: HintResponse?) {

        liveData.postValue(body)

    }

}
