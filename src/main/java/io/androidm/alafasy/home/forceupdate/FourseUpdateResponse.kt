/*
 * Force-update reply: BaseResponse plus the nested Response object read from the JSON key
 * Response, null if absent.
 */
package io.androidm.alafasy.home.forceupdate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

class FourseUpdateResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var response: Response? = null

}
