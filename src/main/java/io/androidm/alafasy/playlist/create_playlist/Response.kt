/*
 * Gson-mapped payload that carries the created playlist's identifier from the JSON key PId.
 */
package io.androidm.alafasy.playlist.create_playlist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("PId")
    @Expose
  var pId: String? = null
}
