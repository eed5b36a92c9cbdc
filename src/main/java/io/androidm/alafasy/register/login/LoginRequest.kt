/*
 * Login request body that Gson serializes under the SerializedName keys; cId and deviceToken are
 * lateinit, so reading either in Kotlin before assignment throws.
 */
package io.androidm.alafasy.register.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class LoginRequest {
    @Expose
    @SerializedName("EmailId")
    var emailId: String? = null

    @Expose
    @SerializedName("Password")
    var Password: String? = null

    @Expose
    @SerializedName("CId")
    lateinit var cId: String

    @Expose
    @SerializedName("DeviceToken")
    lateinit var deviceToken: String
}
