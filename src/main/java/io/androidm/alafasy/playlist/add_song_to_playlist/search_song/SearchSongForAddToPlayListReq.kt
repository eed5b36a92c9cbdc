/*
 * Gson request body for searching songs to add to a playlist, carrying the phone number, CId,
 * playlist id, search text and app session, all nullable and unset by default.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.search_song

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SearchSongForAddToPlayListReq {

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null

    @SerializedName("CId")
    @Expose
    var cId: String? = null

    @SerializedName("PId")
    @Expose
    var playListId: String? = null

    @SerializedName("SearchText")
    @Expose
    var searchText: String? = null

    @SerializedName("AppSession")
    @Expose
    var appSession: String? = null
}
