/*
 * Gson model for the common response envelope of a message and a status code; responseStatus
 * starts as null when the field is absent.
 */
package io.androidm.alafasy.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponce {
    @SerializedName("ResponseMessage")
    @Expose
    var responseMessage: String? = null

    @SerializedName("ResponseStatus")
    @Expose
    var responseStatus: Int? = null

}
