/*
 * Gson-mapped request body that names a new playlist and its owner, sent with the JSON keys CId,
 * PhoneNo and Name.
 */
package io.androidm.alafasy.playlist.create_playlist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CreatePlayListRequest {
    @SerializedName("CId")
    @Expose
  var cId: String? = null
    @SerializedName("PhoneNo")
    @Expose
  var phoneNo: String? = null
    @SerializedName("Name")
    @Expose
  var playListName: String? = null
}
