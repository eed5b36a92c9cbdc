/*
 * Holds the contact form payload that Gson serializes, with each property written under the JSON
 * key named in its SerializedName. Every property is lateinit, so all eight must be assigned
 * before they are read. ContactUsActivity assigns each of them before submitting.
 */
package io.androidm.alafasy.contact_us

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContactUsRequest {
    @SerializedName("Name")
    @Expose
    lateinit  var name: String

    @SerializedName("CUTypeId")
    @Expose
    lateinit  var cUTypeId : String

    @SerializedName("EmailId")
    @Expose
    lateinit var emailId: String

    @SerializedName("ContactPhoneNo")
    @Expose
    lateinit   var contactPhoneNo: String

    @SerializedName("Message")
    @Expose
    lateinit  var message: String

    @SerializedName("Subject")
    @Expose
    lateinit  var subject: String

    @SerializedName("CId")
    @Expose
    lateinit  var id: String
    @SerializedName("PhoneNo")
    @Expose
    lateinit var phoneNo: String
}
