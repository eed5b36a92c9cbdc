/*
 * Holds one album entry as parsed by Gson. Every field stays null unless its capitalised JSON key
 * is present.
 */
package io.androidm.alafasy.home.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AlbumDetails {
    @SerializedName("MediaCount")
    @Expose
    var mediaCount: Int? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("Images")
    @Expose
    var images: String? = null

    @SerializedName("Id")
    @Expose
    var id: String? = null

}
