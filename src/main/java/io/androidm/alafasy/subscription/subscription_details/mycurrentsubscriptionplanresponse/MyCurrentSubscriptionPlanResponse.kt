/*
 * Gson model of the current-plan reply: the BaseResponse fields plus the plan details under
 * "Response", which stays null when that key is absent.
 */
package io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class MyCurrentSubscriptionPlanResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var response: Response? = null
}
