/*
 * Request body for the password update; Gson writes its fields under the names CId, Password and
 * PhoneNo, and @Keep keeps the class when code is shrunk.
 */
package io.androidm.alafasy.register.create_password

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class UpdatePasswordRequest {
    @Expose
    @SerializedName("CId")
    var cId: String? = null

    @Expose
    @SerializedName("Password")
    var password: String? = null

    @Expose
    @SerializedName("PhoneNo")
    var phoneNo: String? = null
}
