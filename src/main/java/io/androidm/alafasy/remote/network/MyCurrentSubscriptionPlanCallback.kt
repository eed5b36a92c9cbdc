/*
 * Delivers a request result as a MyCurrentSubscriptionPlanResponse on the held MutableLiveData, so
 * observers handle errors and data through one stream.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse.MyCurrentSubscriptionPlanResponse

class MyCurrentSubscriptionPlanCallback constructor(private val liveData: MutableLiveData<MyCurrentSubscriptionPlanResponse>) : NetworkCallback<MyCurrentSubscriptionPlanResponse>() {
    /**
     * On failure, a new MyCurrentSubscriptionPlanResponse carries the throwable's localized
     * message and the status, and its other fields keep their constructor defaults.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = MyCurrentSubscriptionPlanResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: MyCurrentSubscriptionPlanResponse?) {
        liveData.postValue(response)
    }
}
