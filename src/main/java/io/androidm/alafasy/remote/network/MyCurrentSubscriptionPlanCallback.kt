package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse.MyCurrentSubscriptionPlanResponse

class MyCurrentSubscriptionPlanCallback constructor(private val liveData: o<BaseResponse>) : NetworkCallback<MyCurrentSubscriptionPlanResponse>() {
    override fun handleError(t: Throwable, status: Int) {
        // On error, the other fields stay at their defaults; check responseStatus before treating
        // the emitted object as a subscription plan.
        val response = MyCurrentSubscriptionPlanResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.l(response)
    }

    override fun onSuccess(response: MyCurrentSubscriptionPlanResponse?) {
        liveData.l(response)
    }
}
