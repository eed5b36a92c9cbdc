/*
 * Gson maps the three lateinit properties to the JSON keys CId, PhoneNo and SId for the
 * songListenByUser request body.
 */
package io.androidm.alafasy.remote.network

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SongListionByUser {
    @SerializedName("CId")
    @Expose
    lateinit var id: String
    @SerializedName("PhoneNo")
    @Expose
    lateinit  var phoneNo: String
    @SerializedName("SId")
    @Expose
    lateinit  var sId: String
}
