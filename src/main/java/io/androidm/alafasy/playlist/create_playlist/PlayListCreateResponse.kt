/*
 * Response body for playlist creation, made of BaseResponse status fields plus a Response whose
 * pId names the new playlist.
 */
package io.androidm.alafasy.playlist.create_playlist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class PlayListCreateResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var response: Response? = null
}
