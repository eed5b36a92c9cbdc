/*
 * Gson model of one playlist with its id, media, name, thumb, songs and song count. Every field is
 * nullable. Because the class has a no-argument constructor, a missing key leaves the default
 * value: null, or 0 for songCount. @Keep stops code shrinking from removing or renaming the fields
 * that reflection needs.
 */
package io.androidm.alafasy.details.play_list_details

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Keep
class PlayListDetails {
    @SerializedName("Id")
    @Expose
    var id : String? = null

    @SerializedName("Media")
    @Expose
    var media : String? = null

    @SerializedName("Name")
    @Expose
    var name : String? = null

    @SerializedName("Songs")
    @Expose
    var songs : ArrayList<SongDetails>? = null

    @SerializedName("SongCount")
    @Expose
    var songCount : Int?  = 0

    @SerializedName("Thumb")
    @Expose
    var thumb : String? = null

}
