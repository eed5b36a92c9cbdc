/*
 * Gson request body that describes a completed store purchase for the server. Each value is
 * written under the snake-case key named in its SerializedName. Those keys must stay exactly as
 * written, including ammount and original_Json.
 */
package io.androidm.alafasy.subscription.subcription_plan_list.recipet

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PurchaseRequest {

    @SerializedName("customer_id")
    @Expose
    var customerId: String? = null
    @SerializedName("ammount")
    @Expose
    var ammount: String? = null
    @SerializedName("product_id")
    @Expose
    var productId: String? = null
    @SerializedName("language_id")
    @Expose
    var languageId: String? = null
    @SerializedName("sku")
    @Expose
    var sku: String? = null
    @SerializedName("purchase_time")
    @Expose
    var purchaseTime: String? = null
    @SerializedName("package_name")
    @Expose
    var packageName: String? = null

    @SerializedName("order_id")
    @Expose
    var orderId: String? = null

    @SerializedName("purchase_token")
    @Expose
    var purchaseToken: String? = null

    /**
     * The two flags and purchaseState are primitives that default to false and 0. They always hold
     * a value even if never assigned, unlike the nullable strings.
     */
    @SerializedName("is_auto_renewing")
    @Expose
    var autoRenewing: Boolean = false

    @SerializedName("is_acknowledged")
    @Expose
    var isAcknowledged: Boolean = false

    @SerializedName("purchase_state")
    @Expose
    var purchaseState: Int = 0

    @SerializedName("email_id")
    @Expose
    var emailId: String? = null

    @SerializedName("original_Json")
    @Expose
    var originalJson: String? = null

    @SerializedName("signature")
    @Expose
    var signature: String? = null

    @SerializedName("splan_id")
    @Expose
    var sPlanId: String? = null

    @SerializedName("developer_payload")
    @Expose
    var developerPayload: String? = null
}
