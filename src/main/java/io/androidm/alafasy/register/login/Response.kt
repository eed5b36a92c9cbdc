/*
 * User record returned on login, filled by Gson from the JSON keys named in each SerializedName.
 * Every property is a nullable val with a null default, so any key absent from the reply stays
 * null. isGuestUser arrives as a string, while id, gender and status are Ints.
 */
package io.androidm.alafasy.register.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {

    @Expose
    @SerializedName("UserId")
    val userId: String? = null

    @Expose
    @SerializedName("PhoneNo")
    val phoneNo: String? = null

    @Expose
    @SerializedName("Name")
    val name: String? = null

    @Expose
    @SerializedName("IsGuestUser")
    val isGuestUser: String? = null

    /**
     * Int? rather than Int, so a missing or null Id reads as null instead of 0.
     */
    @Expose
    @SerializedName("Id")
    val id: Int? = null

    @Expose
    @SerializedName("Gender")
    val gender: Int? = null

    @Expose
    @SerializedName("EmailId")
    val emailId: String? = null

    @Expose
    @SerializedName("DialCode")
    val dialCode: String? = null

    @Expose
    @SerializedName("AppSession")
    val appSession: String? = null

    @Expose
    @SerializedName("DateOfBirth")
    val dateOfBirth: String? = null

    @Expose
    @SerializedName("Status")
    val status: Int? = null

    @Expose
    @SerializedName("Password")
    val password: String? = null

    @Expose
    @SerializedName("ProfileImage")
    val profileImage: String? = null

}
