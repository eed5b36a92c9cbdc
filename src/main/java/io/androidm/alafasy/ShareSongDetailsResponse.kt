/*
 * Gson response model that adds one song-details payload, read from the JSON key "Response", to
 * the fields inherited from BaseResponse.
 */
package io.androidm.alafasy

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Keep
class ShareSongDetailsResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var songDetails: SongDetails? = null
}
