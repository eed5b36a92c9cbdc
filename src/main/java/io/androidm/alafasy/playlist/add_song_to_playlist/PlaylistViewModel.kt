/*
 * Holds the LiveData for the most recent playlist song search and the most recent add or remove
 * call. Each method fetches a new LiveData from ApiRepository and replaces the matching property,
 * so both properties stay null until their first call. An observer has to attach after the call to
 * see that call's result. The private setters mean only these methods change them.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.AddSongIntoPlaylistResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.SearchSongForAddToPlayListReq
import io.androidm.alafasy.remote.network.ApiRepository

class PlaylistViewModel : ViewModel() {

    var searchSongResponse: LiveData<AddSongIntoPlaylistResponse>? = null
        private set
    var addSongIntoPlaylistResponse: LiveData<BaseResponse>? = null
        private set

    fun addSongIntoPlaylist(
        addSongToPlayListRequest: AddSongToPlayListRequest, languageId: String
    ) {
        addSongIntoPlaylistResponse = ApiRepository.getInstance()
            .addSongToPlaylist(addSongToPlayListRequest, languageId)
    }

    fun searchSong(
        searchSongForAddToPlayListReq: SearchSongForAddToPlayListReq, languageId: String
    ) {
        searchSongResponse = ApiRepository.getInstance()
            .fetchPlaylistSongs(searchSongForAddToPlayListReq, languageId)
    }
}
