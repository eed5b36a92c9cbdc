/*
 * Opens the sheet from showSongDialogDetails and binds each action row to a BaseFragment helper,
 * using the given view model for the favourite and playlist calls. It returns the shown dialog so
 * a caller can rebind a row afterwards, as the downloads tab does with its download row. Every
 * view lookup is asserted with !!, so the sheet layout must contain all seven views.
 */
package io.androidm.alafasy.home.search

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.utils.SongShareHelper

/**
 * The song sheet with its actions, as MediaViewAllFragment binds it, for the search, playlist and
 * saved screens.
 */
fun BaseFragment.showSongSheet(songDetails: SongDetails, position: Int, viewModel: SongApiViewModel): BottomSheetDialog {
    val dialog = showSongDialogDetails(songDetails)
    dialog.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener { songDetailsDialogs(songDetails) }
    dialog.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener {
        showAddToPlayListDialog(songDetails, viewModel)
    }
    dialog.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener { pauseSong(songDetails) }
    dialog.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener { playSong(songDetails) }
    dialog.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener {
        // Asks for the opposite of the current favourite flag and closes the sheet, while the
        // download row leaves the sheet open.
        addRemoveFavourate(songDetails.id!!, !songDetails.isFavourite, position, viewModel)
        dialog.dismiss()
    }
    dialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setOnClickListener {
        addRemoveDownloaded(songDetails, !songDetails.isDownloaded, position)
    }
    dialog.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener {
        // The cast throws if the host activity is not a BaseActivity.
        SongShareHelper.showShareOptions(activity as BaseActivity, songDetails)
    }
    dialog.show()
    return dialog
}
