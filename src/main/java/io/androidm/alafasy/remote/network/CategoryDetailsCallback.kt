/*
 * Carries a CategoryDetailsResponse request result to observers. Success posts the received
 * object, and failure posts a new one with only message and status.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.details.category_details.CategoryDetailsResponse

class CategoryDetailsCallback (private val liveData: MutableLiveData<CategoryDetailsResponse>) : NetworkCallback<CategoryDetailsResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        val response = CategoryDetailsResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    /**
     * The body is nullable and is posted without checks, so observers may receive null.
     */
    override fun handleBody(response: CategoryDetailsResponse?) {
        liveData.postValue(response)
    }
}
