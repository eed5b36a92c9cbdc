/*
 * Nested result of the social-user check: whether the provider email and the provider user key
 * already exist, plus an email id. Each flag defaults to false.
 */
package io.androidm.alafasy.new_register.verify_email.social_login.check_social_user

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @Expose
    @SerializedName("IsSocialEmailExists")
    var isSocialEmailExists: Boolean = false
    @Expose
    @SerializedName("IsSocialUserKeyExists")
    var isSocialUserKeyExists: Boolean = false
    @Expose
    @SerializedName("EmailId")
    var emailId: String? = null
}
