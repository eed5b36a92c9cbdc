/*
 * Turns the outcome of an add-song-to-playlist request into LiveData updates, so observers see
 * either the server reply or a locally built failure response.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.AddSongIntoPlaylistResponse

class AddSongIntoPlaylistCallback(
    private val liveData: MutableLiveData<AddSongIntoPlaylistResponse>
) : NetworkCallback<AddSongIntoPlaylistResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        // The status is -500 or -2, as chosen in NetworkCallback.
        val fail = AddSongIntoPlaylistResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: AddSongIntoPlaylistResponse?) {

        liveData.postValue(body)

    }

}
