/*
 * Callback contract through which screens ask a host to play, pause, queue, favourite or download
 * songs and to show song or playlist dialogs. The favourite and add-to-playlist calls take a
 * SongApiViewModel so the host can run the network request through it.
 */
package io.androidm.alafasy.base

import io.androidm.alafasy.details.play_list_details.PlayListDetails
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import java.util.ArrayList

interface PlaySongListener {
    fun pauseSong(songDetails: SongDetails)

    fun addRemoveDownloaded(
        songDetails: SongDetails,
        isFavourite: Boolean,
        type: Int
    )

    fun addToPlayList(playListDetails: PlayListDetails)
    /**
     * Has a default empty body, so implementers need not override it.
     */
    fun playSong(songDetails: SongDetails) {

    }
    fun addRemoveFavourate(
        songDetailsId: String,
        isFavourite: Boolean,
        type: Int, viewModel: SongApiViewModel
    )

    fun showSongDialog(
        songDetails: SongDetails,
        tabNoSingleTon: Int,
        location: Int
    )

    fun showAddToPlayListDialog(songDetails: SongDetails, viewModel: SongApiViewModel)

    fun showSongDialog(songDetails: SongDetails, type: Int)


    fun playNow(
        playArrayList: ArrayList<SongDetails>,
        nextSong: Int,
        isShuffleRepeat: Boolean
    )

}
