/*
 * Gson model for one keyed section of search results. Key becomes the adapter's group header and
 * SongsList supplies its child rows, while AlbumList is parsed but never read by the adapter.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.search_song

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.search.AlbumDetails

@Keep
class ResponseCollection
{
    @SerializedName("Id")
    @Expose
    var id: String? = null

    @SerializedName("Key")
    @Expose
    var key: String? = null

    @SerializedName("SongsList")
    @Expose
    var songsList: ArrayList<SongDetails>? = null

    @SerializedName("AlbumList")
    @Expose
    var albumList: ArrayList<AlbumDetails>? = null
}
