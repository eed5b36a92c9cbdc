/*
 * Publishes the subscription plan list reply through a LiveData, or a SubcriptionREs built from
 * the error's message and code when NetworkCallback reports a failure.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.subscription.subcription_plan_list.SubcriptionREs

class SubscriptionPlanListCallback(
    private val liveData: MutableLiveData<SubcriptionREs>
) : NetworkCallback<SubcriptionREs>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = SubcriptionREs()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: SubcriptionREs?) {

        liveData.postValue(body)

    }

}
