/*
 * Gson model of the phone-check reply, holding a status code, a message for the user and the
 * nested verification flag; the activity navigates only when ResponseStatus is 1.
 */
package io.androidm.alafasy.register.verify_mobile_number

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class VeifyPhoneNumaberResponse {
    @SerializedName("Response")
    @Expose
    var response: Response? = null

    @SerializedName("ResponseMessage")
    @Expose
    var responseMessage: String? = null

    @SerializedName("ResponseStatus")
    @Expose
    var responseStatus: Int? = null
}
