/*
 * Holds the profile update body, mapped to JSON keys by Gson through @SerializedName; @Keep stops
 * code shrinking from removing or renaming it.
 */
package io.androidm.alafasy.register.create_account

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class UpdateProfileRequest {

    @SerializedName("CId")
    @Expose
    lateinit var cId: String

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("EmailId")
    @Expose
    var email: String? = null

    @SerializedName("Password")
    @Expose
    var password: String? = null

    @SerializedName("DOB")
    @Expose
    var dob: String? = null

    @SerializedName("Gender")
    @Expose
    var gender: Int = 1

    @SerializedName("DeviceToken")
    @Expose
    lateinit var deviceToken: String
}
