/*
 * Gson response that adds a nullable list of keyed ResponseCollection sections to BaseResponse;
 * AddSongToPlaylistAdapter shows these sections as groups.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.search_song

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class AddSongIntoPlaylistResponse : BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    var responseCollection: ArrayList<ResponseCollection>? = null
}
