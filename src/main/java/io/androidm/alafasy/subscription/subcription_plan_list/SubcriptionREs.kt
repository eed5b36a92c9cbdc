/*
 * Top-level Gson reply: BaseResponse plus a nullable Response holding the plans and terms.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class SubcriptionREs:BaseResponse() {

    @SerializedName("Response")
    @Expose
    var response: Response? = null


}
