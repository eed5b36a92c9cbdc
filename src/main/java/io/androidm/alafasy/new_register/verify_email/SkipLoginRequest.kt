/*
 * Gson request body carrying only the device token under the DeviceToken key, sent by skipLogin.
 */
package io.androidm.alafasy.new_register.verify_email

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SkipLoginRequest {
    @SerializedName(value = "DeviceToken")
    @Expose
    lateinit var deviceToken: String
}
