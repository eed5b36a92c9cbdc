/*
 * Gson request body with CId and PhoneNo; a field left null is omitted unless the Gson instance
 * serializes nulls.
 */
package io.androidm.alafasy.contact_us.contact_us_type

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class GetContactUsTypeRequest {
    @SerializedName("CId")
    @Expose
    var cid: String? = null

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null
}
