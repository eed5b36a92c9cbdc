/*
 * Gson response model that turns the ResponseCollection JSON array into a SongDetails list, which
 * stays null when that key is missing.
 */
package io.androidm.alafasy.home.home_fragment.latest_relese

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class LatestRelease : BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    var latestRelease: ArrayList<SongDetails>? = null
}
