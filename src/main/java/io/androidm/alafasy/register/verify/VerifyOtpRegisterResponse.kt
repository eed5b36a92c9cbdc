/*
 * Reply type the activity observes for OTP verification: BaseResponse status and message plus the
 * session payload.
 */
package io.androidm.alafasy.register.verify

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse

@Keep
class VerifyOtpRegisterResponse : BaseResponse() {
    @Expose
    @SerializedName("Response")
    var response: Response? = null
}
