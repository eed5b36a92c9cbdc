/*
 * Gson envelope on top of BaseResponse that maps ResponseCollection into arrayList; if that key is
 * missing, the property is never set and reading it throws.
 */
package io.androidm.alafasy.contact_us.contact_us_type

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse

@Keep
class ContactUsTypeResponse : BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    lateinit var arrayList: ArrayList<ContactUsType>
}
