/*
 * Gives a fragment the helpers of the BaseActivity hosting it. The network check, the progress
 * overlay, the song sheets and every PlaySongListener action except the two showSongDialog
 * overloads are passed straight to that activity, which is found by casting activity. The
 * no-connection layout is the only part handled here: it is inflated once, moved into whatever
 * parent it is given, and removed again by a successful retry, which then calls the listener set
 * through setRetryListener.
 */
package io.androidm.alafasy.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.androidm.alafasy.R
import io.androidm.alafasy.details.play_list_details.PlayListDetails
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import java.util.ArrayList

/**
 * Fragment twin of BaseActivity: overlays, song sheets and song actions go to the hosting
 * BaseActivity, so a fragment acts exactly as its screen does.
 */
abstract class BaseFragment : Fragment(), PlaySongListener {
    /**
     * Stays null until setRetryListener is called; while it is null, tapping retry does nothing
     * and the error layout stays on screen.
     */
    private var retryListener: RetryListener? = null
    /**
     * Inflated on first use and reused by later calls, even when they pass a different parent.
     */
    private var errorView: View? = null

    /**
     * The cast fails when the fragment is detached or its host is not a BaseActivity, so every
     * delegating method below needs an attached fragment.
     */
    private val baseActivity: BaseActivity get() = activity as BaseActivity

    fun setRetryListener(retryListener: RetryListener) {
        this.retryListener = retryListener
    }

    fun isNetworkAvailable(): Boolean = baseActivity.isNetworkAvailable

    fun showProgressBar(): View? = baseActivity.showProgressBar()

    fun removeProgressBar(view: View?) {
        baseActivity.removeProgressBar(view)
    }

    // Shows the no-connection layout with the message inside parent; retry removes it and calls
    // the retry listener once connected.
    fun showErrorLayout(errorMsg: String, parent: ViewGroup) {
        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(R.layout.no_connection_found, parent, false)
        }
        val view = errorView!!
        view.findViewById<AppCompatTextView>(R.id.error_text).text = errorMsg
        (view.parent as ViewGroup?)?.removeView(view)
        parent.addView(view)
        // The click listener is set again on each call, so it removes the view from the latest
        // parent.
        view.findViewById<AppCompatTextView>(R.id.retryTextView).setOnClickListener {
            // When offline, the tap is ignored and the layout stays, so the user can try again
            // later.
            if (retryListener != null && isNetworkAvailable()) {
                parent.removeView(view)
                retryListener!!.onRetry()
            }
        }
    }

    fun showSongDialogDetails(songDetails: SongDetails): BottomSheetDialog =
        baseActivity.showSongDialogDetails(songDetails)

    fun showPDFDialogDetails(songDetails: SongDetails): BottomSheetDialog =
        baseActivity.showSongDialogDetails(songDetails)

    fun songDetailsDialogs(songDetails: SongDetails) {
        baseActivity.songDetailsDialogs(songDetails)
    }

    override fun pauseSong(songDetails: SongDetails) {
        baseActivity.pauseSong(songDetails)
    }

    override fun playSong(songDetails: SongDetails) {
        baseActivity.playSong(songDetails)
    }

    override fun playNow(playArrayList: ArrayList<SongDetails>, nextSong: Int, isShuffleRepeat: Boolean) {
        baseActivity.playNow(playArrayList, nextSong, isShuffleRepeat)
    }

    override fun addRemoveDownloaded(songDetails: SongDetails, isFavourite: Boolean, type: Int) {
        baseActivity.addRemoveDownloaded(songDetails, isFavourite, type)
    }

    override fun addRemoveFavourate(songDetailsId: String, isFavourite: Boolean, type: Int, viewModel: SongApiViewModel) {
        baseActivity.addRemoveFavourate(songDetailsId, isFavourite, type, viewModel)
    }

    override fun addToPlayList(playListDetails: PlayListDetails) {
        baseActivity.addToPlayList(playListDetails)
    }

    override fun showAddToPlayListDialog(songDetails: SongDetails, viewModel: SongApiViewModel) {
        baseActivity.showAddToPlayListDialog(songDetails, viewModel)
    }

    /**
     * These two overloads do nothing here; subclasses override them to show their own sheet.
     */
    override fun showSongDialog(songDetails: SongDetails, type: Int) {}

    override fun showSongDialog(songDetails: SongDetails, tabNoSingleTon: Int, location: Int) {}
}
