/*
 * Body of the registration OTP check; the activity fills it with the trimmed code entered and the
 * MOBILE_NUMBER extra.
 */
package io.androidm.alafasy.register.verify

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class VerifyOtpForRegisterRequest {

    @Expose
    @SerializedName("OTP")
    var oTP: String? = null

    @Expose
    @SerializedName("PhoneNo")
    var phoneNo: String? = null
}
