/*
 * Gson model for one contact-us type; reading type before Gson fills it throws, and id stays -1
 * when Id is absent.
 */
package io.androidm.alafasy.contact_us.contact_us_type

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContactUsType {

    @SerializedName("Type")
    @Expose
    lateinit var type: String

    @SerializedName("Id")
    @Expose
    var id: Int = -1

    override fun toString(): String {
        return type
    }
}
