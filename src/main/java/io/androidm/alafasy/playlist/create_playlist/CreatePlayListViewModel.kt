/*
 * Keeps the LiveData that ApiRepository returns for creating a playlist and for adding a song to
 * one. Each call replaces its stored LiveData, so a caller has to observe a field only after
 * calling the matching method. Before that first call the field is null.
 */
package io.androidm.alafasy.playlist.create_playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.remote.network.ApiRepository

class CreatePlayListViewModel : ViewModel() {
    var cratePlayListResponse: LiveData<PlayListCreateResponse>? = null
    var addSongIntoPlaylistResponse: LiveData<BaseResponse>? = null

    fun cratePlayList(createPlayListRequest: CreatePlayListRequest, languageId: String) {
        cratePlayListResponse = ApiRepository.getInstance().createPlaylist(createPlayListRequest, languageId)
    }

    fun addSongIntoPlaylist(addSongToPlayListRequest: AddSongToPlayListRequest, languageId: String) {
        addSongIntoPlaylistResponse = ApiRepository.getInstance().addSongToPlaylist(addSongToPlayListRequest, languageId)
    }
}
