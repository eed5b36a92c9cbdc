/*
 * Holds a user's playlists as LiveData: each getUserPlayList call replaces playListAllResponse
 * with a new repository LiveData, so observers must attach after the call.
 */
package io.androidm.alafasy.home.paly

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.remote.network.ApiRepository

class PlayListViewModel: ViewModel() {
    /**
     * Null until getUserPlayList first runs.
     */
    var playListAllResponse: LiveData<PlayListDetailsResponse>? = null

        fun getUserPlayList(songListRequest: SongListRequest, languageId: String){
            playListAllResponse = ApiRepository.getInstance().fetchUserPlayList(songListRequest,languageId)
        }

}
