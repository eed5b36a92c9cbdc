/*
 * Base view model that forwards song-related API calls to ApiRepository and keeps the LiveData
 * each call returns. Every method replaces its field with a fresh LiveData, so a screen must call
 * the method first and then observe the field it set; an observer attached to an earlier instance
 * sees no new result. Subclasses such as LatestReleaseViewModel add their own requests in the same
 * way.
 */
package io.androidm.alafasy.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.ShareSongDetailsResponse
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse
import io.androidm.alafasy.home.GetLinkedMediaRequest
import io.androidm.alafasy.home.ShareSongsDetailsRequest
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.remote.network.ApiRepository
import io.androidm.alafasy.remote.network.SongListionByUser

open class SongApiViewModel : ViewModel() {


    /**
     * Null until addToFavourite runs, and it holds only the most recent request's result.
     */
    var baseResponse: LiveData<BaseResponse>? = null
    var shareSongDetails: LiveData<ShareSongDetailsResponse>? = null
    var linkedMediaRes: LiveData<ShareSongDetailsResponse>? = null
    private var songListinByUSerResponse: LiveData<BaseResponse>? = null
    var playListAllResponse: LiveData<PlayListDetailsResponse>? = null
    var addSongIntoPlaylistResponse: LiveData<BaseResponse>? = null
    private var saveDeviceInfoResponse: LiveData<BaseResponse?>? = null
    var downloadRes: LiveData<BaseResponse?>? = null

    fun addToFavourite(favouriteRequest: FavouriteRequest, languageId: String) {
        baseResponse = ApiRepository.getInstance().addFavouriteSong(favouriteRequest, languageId)
    }

    fun getShareSongDetails(
        shareSongsDetailsRequest: ShareSongsDetailsRequest,
        languageId: String
    ) {
        // languageId is passed through to the repository unchanged, as in every method here.
        shareSongDetails =
            ApiRepository.getInstance().fetchShareSongDetails(shareSongsDetailsRequest, languageId)
    }

    fun getLinkedMedia(
        getLinkedMediaRequest: GetLinkedMediaRequest,
        languageId: String
    ) {
        linkedMediaRes =
            ApiRepository.getInstance().fetchLinkedMedia(getLinkedMediaRequest, languageId)
    }

    fun songListinByUSer(songListionByUser: SongListionByUser, languageId: String) {
        songListinByUSerResponse =
            ApiRepository.getInstance().recordSongListen(songListionByUser, languageId)
    }

    fun getUserPlayList(songListRequest: SongListRequest, languageId: String) {
        playListAllResponse =
            ApiRepository.getInstance().fetchUserPlayList(songListRequest, languageId)

    }

    fun addSongIntoPlaylist(addSongToPlayListRequest: AddSongToPlayListRequest, languageId: String) {
        addSongIntoPlaylistResponse =
            ApiRepository.getInstance().addSongToPlaylist(addSongToPlayListRequest, languageId)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("fdsf","fdfsf")
    }

    fun saveDeviceInfo(saveDeviceInfo: SaveDeviceInfo, languageId: String) {
        saveDeviceInfoResponse =
            ApiRepository.getInstance().saveDeviceInfo(saveDeviceInfo, languageId)
    }

    /**
     * Sends the same FavouriteRequest type as addToFavourite but publishes to downloadRes, so
     * download and favourite results do not overwrite each other.
     */
    fun downloadSong(favouriteRequest: FavouriteRequest, languageId: String) {
        downloadRes = ApiRepository.getInstance().downloadSongs(favouriteRequest, languageId)
    }

}
