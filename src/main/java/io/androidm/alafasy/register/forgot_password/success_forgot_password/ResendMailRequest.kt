/*
 * Body of a resend-mail call. Gson writes the two fields under the keys EmailId and RequestFor.
 */
package io.androidm.alafasy.register.forgot_password.success_forgot_password

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ResendMailRequest {

    @Expose
    @SerializedName("EmailId")
    lateinit var emailId: String

    @Expose
    @SerializedName("RequestFor")
    lateinit var requestFor: String

}
