/*
 * Gson request body for a page of songs. DeviceTypeId defaults to 2, MediaTypeId and PageNo to 0,
 * and AppSession to an empty string.
 */
package io.androidm.alafasy.home.home_fragment

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SongListRequest {
    /**
     * Gson leaves out null fields unless serializeNulls is set, so unset phoneNo, cid and
     * searchText are omitted from the JSON.
     */
    @Expose
    @SerializedName("PhoneNo")
    var phoneNo: String? = null

    @Expose
    @SerializedName("DeviceTypeId")
    var deviceTypeId: Int? = 2

    @Expose
    @SerializedName("CId")
    var cid: String?  = null

    @Expose
    @SerializedName("AppSession")
    var appSession: String? = ""

    @Expose
    @SerializedName("MediaTypeId")
    var mediaTypeId: Int? = 0

    @Expose
    @SerializedName("PageNo")
    var pageNo: Int? = 0

    @Expose
    @SerializedName("SearchText")
    var searchText:String? = null

}
