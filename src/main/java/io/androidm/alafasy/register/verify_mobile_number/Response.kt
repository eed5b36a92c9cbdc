/*
 * Gson model for the nested flag that says whether the phone number is already verified.
 */
package io.androidm.alafasy.register.verify_mobile_number

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("IsPhoneNumberVerified")
    var isPhoneNumberVerified: Boolean? = null

}
