/*
 * Request body whose four nullable string fields Gson writes under the JSON keys CId, MTId, SId
 * and PhoneNo; @Expose marks each for serialization when Gson filters on that annotation.
 */
package io.androidm.alafasy.home

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class GetLinkedMediaRequest {

    /**
     * Each custom getter and setter only passes the backing field through, so they behave like
     * default accessors.
     */
    @SerializedName("CId")
    @Expose
    var cId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    @SerializedName("MTId")
    @Expose
    var mTId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    @SerializedName("SId")
    @Expose
    var sId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

}
