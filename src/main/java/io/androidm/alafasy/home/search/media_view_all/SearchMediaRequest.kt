/*
 * Gson request body for a paged media search, with each property sent under its capitalized JSON
 * key; @Keep stops shrinking from stripping or renaming the class.
 */
package io.androidm.alafasy.home.search.media_view_all

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SearchMediaRequest {

    @SerializedName("SearchText")
    @Expose
    var searchText: String? = null

    @SerializedName("SearchKeyId")
    @Expose
    var searchKeyId: Int = 0

    @SerializedName("AlbumId")
    @Expose
    var albumId: String? = null

    /**
     * Starts at 1, so the first page is requested unless the caller sets another page number.
     */
    @SerializedName("PageNo")
    @Expose
    var pageNo: Int = 1

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null

    @SerializedName("CId")
    @Expose
    var cId: String? = null
}
