/*
 * Gson model that reads the "Response" JSON object into resopnse, on top of BaseResponse.
 */
package io.androidm.alafasy.home.settings

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class GetSocialLinkResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var resopnse: Response? = null
}
