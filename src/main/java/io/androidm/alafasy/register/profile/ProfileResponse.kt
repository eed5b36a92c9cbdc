/*
 * Reply to the profile image upload, carrying the shared BaseResponse fields plus the profile
 * Response payload from "Response".
 */
package io.androidm.alafasy.register.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse

@Keep
class ProfileResponse : BaseResponse() {

    @Expose
    @SerializedName("Response")
    var response: Response? = null
}
