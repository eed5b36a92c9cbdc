/*
 * Gson model for the response envelope of a message and a status code; unlike BaseResponce,
 * responseStatus defaults to 0 when absent.
 */
package io.androidm.alafasy.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse {
    @SerializedName("ResponseMessage")
    @Expose
    var responseMessage: String? = null

    @SerializedName("ResponseStatus")
    @Expose
    var responseStatus: Int? = 0

}
