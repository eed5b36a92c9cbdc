/*
 * Gson request body that carries the customer id and phone number under the CId and PhoneNo keys.
 */
package io.androidm.alafasy.subscription.subcription_plan_list.buy_plan

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class BuyPlanRequest {

    @SerializedName("CId")
    @Expose
    var cid: String? = null
    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null
}
