/*
 * Gson request body sent by SongApiViewModel for both favourite and download calls, carrying CId,
 * SId, the phone number and the IsFavourite and IsDownload flags.
 */
package io.androidm.alafasy.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class FavouriteRequest {
    @SerializedName("CId")
    @Expose
     var cid: String? = null
    @SerializedName("SId")
    @Expose
     var sId: String? = null
    /**
     * Serialized as "IsFavourite" despite the property name.
     */
    @SerializedName("IsFavourite")
    @Expose
     var issFavourite: Boolean = false
    @SerializedName("PhoneNo")
    @Expose
     var phoneNo: String? = null
    @SerializedName("IsDownload")
    @Expose
     var isDownload: Boolean? = false


}
