/*
 * Profile update body that SaveProfileViewModel.updateProfile sends, with Gson writing each field
 * under its SerializedName key. Gender is a non-null Int defaulting to 0, so it is sent as 0 when
 * never set.
 */
package io.androidm.alafasy.register.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class UpdateProfileRequest {

    @Expose
    @SerializedName("Gender")
    var gender=0

    @Expose
    @SerializedName("EmailId")
    var emailId: String? = null

    @Expose
    @SerializedName("DateofBirth")
    var dateofBirth: String? = null

    @Expose
    @SerializedName("CId")
    var cId: String? = null

    @Expose
    @SerializedName("Name")
    var name: String? = null

    @Expose
    @SerializedName("PhoneNo")
    var phoneNo: String? = null

    @Expose
    @SerializedName("DialCode")
    var dialCode: String? = null

}
