/*
 * Gson request body describing a user from a social provider, used both to check whether the
 * account exists and to sign up. Reading any lateinit string from Kotlin before it is assigned
 * throws.
 */
package io.androidm.alafasy.new_register.verify_email.social_login

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CheckSocialUser {

    /**
     * Defaults to 0, which matches none of the SocialType constants.
     */
    @Expose
    @SerializedName("SocialType")
    var socialType: Int = 0
    @Expose
    @SerializedName("SocialEmail")
    lateinit var socialEmail: String
    @Expose
    @SerializedName("SocialUserKey")
    lateinit var socialUserKey: String
    @Expose
    @SerializedName("UserName")
    lateinit var name: String
    @Expose
    @SerializedName("DeviceToken")
    lateinit var deviceToken: String
    @Expose
    @SerializedName("CId")
    lateinit var cId: String

}
