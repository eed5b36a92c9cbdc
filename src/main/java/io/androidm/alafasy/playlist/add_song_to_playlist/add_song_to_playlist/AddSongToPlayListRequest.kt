/*
 * Gson request body that sends the phone number, CId, playlist id and song id, plus an IsSongAdd
 * flag for the song's playlist state.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AddSongToPlayListRequest {

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null

    @SerializedName("CId")
    @Expose
    var cId: String? = null

    @SerializedName("PId")
    @Expose
    var playListId: String? = null

    @SerializedName("SId")
    @Expose
    var songId: String? = null

    /**
     * Starts as false, so a request whose flag is never set is serialized with false.
     */
    @SerializedName("IsSongAdd" )
    @Expose
    var isSongAdd: Boolean? =false

}
