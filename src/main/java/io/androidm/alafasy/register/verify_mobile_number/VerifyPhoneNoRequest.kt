/*
 * Request body that pairs a dial code with a phone number, serialized by Gson as DialCode and
 * PhoneNo.
 */
package io.androidm.alafasy.register.verify_mobile_number

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class VerifyPhoneNoRequest {
    @SerializedName("DialCode")
    var dialCode: String? = null

    @SerializedName("PhoneNo")
    var phoneNo: String? = null

}
