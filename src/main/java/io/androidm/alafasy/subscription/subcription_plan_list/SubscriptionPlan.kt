/*
 * Gson model for one subscription plan sent by the server. Each field is read from the JSON key
 * named in its SerializedName. A missing key leaves the strings null and both flags false, and
 * @Keep keeps the class through shrinking.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import androidx.annotation.Keep

import com.android.billingclient.api.SkuDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionPlan {

    @SerializedName("Id")
    @Expose
    var id: String? = null
    @SerializedName("SubscriptionPlan")
    @Expose
    var subscriptionPlan: String? = null
    @SerializedName("Text1")
    @Expose
    var text1: String? = null
    @SerializedName("Text2")
    @Expose
    var text2: String? = null
    @SerializedName("Description")
    @Expose
    var description: String? = null


    @SerializedName("IsActivePlan")
    @Expose
    var isActivePlan: Boolean = false

    @SerializedName("IsSubscriptionRequired")
    @Expose
    var isSubscriptionRequired: Boolean = false

    @SerializedName("AndroidPlanKey")
    @Expose
    var androidPlanKey: String? = null

    /**
     * Carries a billing-library SkuDetails alongside the server fields.
     */
    @SerializedName("skuDetails1")
    @Expose
    var skuDetails1: SkuDetails? = null


}
