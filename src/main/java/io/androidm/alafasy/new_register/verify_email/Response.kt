/*
 * Gson model for the nested result of the email check, read from IsEmailIdVerified and defaulting
 * to false.
 */
package io.androidm.alafasy.new_register.verify_email

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("IsEmailIdVerified")
    @Expose
    var isEmailIdVerified: Boolean = false
}
