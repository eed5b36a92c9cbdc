/*
 * Holds the plan list and terms text that Gson reads from the "Response" object of a
 * subscription-plan reply.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    /**
     * Stays null, not empty, when the key is absent, so readers must null-check it.
     */
    @SerializedName("SubscriptionPlanList")
    @Expose
    var subscriptionPlanList: java.util.ArrayList<io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionPlan>? =
        null

    @SerializedName("TermAndCondition")
    @Expose
    var termAndCondition: String? = null

}
