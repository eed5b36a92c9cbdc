package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.view_all.category.CategoryResponse

class CategoryCallback (private val liveData: MutableLiveData<CategoryResponse?>) : NetworkCallback<CategoryResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        // Failure yields a CategoryResponse, so errors reach liveData through the same postValue
        // call as successes.
        val response = CategoryResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: CategoryResponse?) {
        liveData.postValue(response)
    }
}
