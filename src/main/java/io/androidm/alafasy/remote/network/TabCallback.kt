/*
 * Feeds a request result into one MutableLiveData of TabResponse through postValue.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.details.category_details.tab_list.TabResponse

class TabCallback (private val liveData: MutableLiveData<TabResponse>) : NetworkCallback<TabResponse>(){
    /**
     * A failure is posted as a TabResponse carrying the throwable's localized message and the
     * status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = TabResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: TabResponse?) {
        liveData.postValue(response)
    }
}
