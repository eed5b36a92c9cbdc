/*
 * Adds ResponseCollection to BaseResponse: a nullable list of PlayListDetails that stays null when
 * the key is absent.
 */
package io.androidm.alafasy.details.play_list_details

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class PlayListDetailsResponse : BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    var responseCollection : ArrayList<PlayListDetails>? =null
}
