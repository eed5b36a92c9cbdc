/*
 * Holds the LiveData results for search hints and song searches, each fetched through the
 * ApiRepository singleton with a language id. Each call replaces the matching field with a new
 * LiveData, so observers must attach after the call.
 */
package io.androidm.alafasy.home.search

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.search.search_hit.HintRequest
import io.androidm.alafasy.home.search.search_hit.HintResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.AddSongIntoPlaylistResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.SearchSongForAddToPlayListReq
import io.androidm.alafasy.remote.network.ApiRepository

class SearchSongViewModel : SongApiViewModel() {
    /**
     * Null until searchSong is first called.
     */
    var searchSongResponse: LiveData<AddSongIntoPlaylistResponse>?=null
    var hintResponse: LiveData<HintResponse>?=null


    /**
     * Overwrites hintResponse, so observers of an earlier LiveData receive no later results.
     */
    fun searchHint(hintRequest: HintRequest,languageId:String){
        hintResponse = ApiRepository.getInstance().fetchSearchHint(hintRequest,languageId)
    }

    fun searchSong(searchSongForAddToPlayListReq: SearchSongForAddToPlayListReq,languageId:String){
        searchSongResponse = ApiRepository.getInstance().searchSongs(searchSongForAddToPlayListReq,languageId)
    }


}
