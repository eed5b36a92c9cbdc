/*
 * Upload result payload: the media string, plus a flag that stays false when the reply omits
 * IsProfileImageUpdated.
 */
package io.androidm.alafasy.register.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {

    @Expose
    @SerializedName("Media")
    var media: String? = null

    @Expose
    @SerializedName("IsProfileImageUpdated")
    var isProfileImageUpdated: Boolean = false
}
