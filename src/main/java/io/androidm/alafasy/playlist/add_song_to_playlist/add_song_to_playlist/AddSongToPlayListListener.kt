/*
 * Callback the song adapter calls when a row's playlist toggle is tapped while online.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist

interface AddSonToPlayListListener {
    fun onAdd(
        groupPosition: Int,
        childPosition: Int,
        songId: String,
        status: Boolean
    )
}
