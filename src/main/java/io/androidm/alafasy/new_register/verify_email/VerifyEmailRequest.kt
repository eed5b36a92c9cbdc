/*
 * Gson request body sending the email to be checked under the EmailId key, used by verifyEmail.
 */
package io.androidm.alafasy.new_register.verify_email

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class VerifyEmailRequest {
    @SerializedName("EmailId")
    @Expose
    var emailId: String? = null
}
