/*
 * Request body carrying three nullable strings, serialized by Gson as SId, CId and PhoneNo.
 */
package io.androidm.alafasy.home

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ShareSongsDetailsRequest {

    @SerializedName("SId")
    @Expose
    var sId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    @SerializedName("CId")
    @Expose
    var cid: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Unlike the two fields above, this one uses default accessors, which act the same as their
     * pass-through ones.
     */
    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String?=null

}
