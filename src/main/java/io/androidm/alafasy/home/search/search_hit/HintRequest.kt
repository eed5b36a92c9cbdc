/*
 * Gson request body for search suggestions, carrying the typed text, the phone number and CId
 * under their JSON keys.
 */
package io.androidm.alafasy.home.search.search_hit

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class HintRequest {

    @SerializedName("SearchText")
    @Expose
    var searchText: String? = null

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null

    @SerializedName("CId")
    @Expose
    var cId: String? = null
}
