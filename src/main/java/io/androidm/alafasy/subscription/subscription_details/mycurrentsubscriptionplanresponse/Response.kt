/*
 * Gson model of one subscription's details. Each field maps one JSON key, is read as a plain
 * string and stays null when the key is missing. @Keep stops shrinking from renaming the fields.
 */
package io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("SubscriptionPlan")
    @Expose
    var subscriptionPlan: String? = null

    @SerializedName("ValidFrom")
    @Expose
    var validFrom: String? = null

    @SerializedName("ValidTo")
    @Expose
    var validTo: String? = null

    @SerializedName("RemainValidity")
    @Expose
    var remainValidity: String? = null

    @SerializedName("RegularPrice")
    @Expose
    var regularPrice: String? = null

    @SerializedName("TransactionId")
    @Expose
    var transactionId: String? = null
}
