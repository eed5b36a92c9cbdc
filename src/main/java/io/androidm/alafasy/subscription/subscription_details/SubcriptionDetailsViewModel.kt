/*
 * Holds the current-subscription LiveData for the details screen. The field stays null until
 * myCurrentSubscription is called. Each call replaces it with a new LiveData from the repository,
 * so callers must call first and then observe the new reference.
 */
package io.androidm.alafasy.subscription.subscription_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.remote.network.ApiRepository
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuyPlanRequest
import io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse.MyCurrentSubscriptionPlanResponse

class SubcriptionDetailsViewModel: ViewModel() {

    var myCurrentSubscriptionPlanResponse: LiveData<MyCurrentSubscriptionPlanResponse>? = null

    fun myCurrentSubscription(buyPlanRequest: BuyPlanRequest, languageId: String) {
        myCurrentSubscriptionPlanResponse = ApiRepository.getInstance().fetchMySubscription(buyPlanRequest,
            languageId)
    }
}
