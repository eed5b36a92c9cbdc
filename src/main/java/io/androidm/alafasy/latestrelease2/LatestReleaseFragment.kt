/*
 * Shows a paged song list in a RecyclerView and lets the user act on single songs through a bottom
 * sheet. onCreateView builds the view once, registers a local broadcast receiver, asks
 * SongListViewModel for page 1 and attaches a scroll listener that asks for later pages. Each
 * response is appended to latestReleaseList, which the adapter shows by reference. The fields
 * isLoading, pageNumber and isDataAvailable are shared between the scroll listener and the
 * response observer to pace requests and to stop paging. The companion keeps one reused instance,
 * which onDestroy clears.
 */
package io.androidm.alafasy.latestrelease2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

class LatestReleaseFragment : BaseFragment() {

    /**
     * Created in onCreateView over latestReleaseList; refreshed with notifyDataSetChanged after
     * every change to that list.
     */
    var adapter: PlayListSongAdaptor? = null
        private set
    /**
     * Set true by the scroll listener right after it calls getData, and back to false when a
     * response arrives; while true, scrolling requests nothing.
     */
    var isLoading = false
    var dialog: BottomSheetDialog? = null
        private set
    private var viewModel: SongListViewModel? = null
    /**
     * Cached so that onCreateView inflates and wires the layout only the first time; later calls
     * return the same view until onDestroy clears it.
     */
    private var rootView: View? = null
    private val downloadReceiver = SongActionReceiver()
    /**
     * The adapter holds this same list, so rows are added or edited here in place and the adapter
     * is then notified.
     */
    val latestReleaseList: ArrayList<SongDetails> = arrayListOf()
    /**
     * Page to request next; page 1 also shows and hides the progress bar. It goes up by one after
     * every response, successful or not.
     */
    var pageNumber = 1
    /**
     * Becomes false after a response whose status is not 1 or whose list is empty; the scroll
     * listener then stops asking for pages.
     */
    var isDataAvailable = true

    companion object {
        var instance: LatestReleaseFragment? = null
        var transaction: OnFragmentTranjaction? = null

        /**
         * The callback is stored on every call, even when the existing instance is returned, so
         * the back button reports to the latest caller.
         */
        fun getOrCreate(updateFragment: OnFragmentTranjaction): LatestReleaseFragment {
            transaction = updateFragment
            if (instance == null) {
                instance = LatestReleaseFragment()
            }
            return instance!!
        }
    }


    /**
     * Keeps list rows in step with download and favourite changes broadcast under
     * "FAVOURITE_DOWNLOAD_ACTION".
     */
    private inner class SongActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("id")
            val actionType = intent.getStringExtra("type")
            val actionStatus = intent.getStringExtra("status")
            // A missing type extra is null, matches neither branch, and the broadcast is ignored.
            if (actionType.equals("TYPE_ACTION_DOWNLOAD")) {
                // Only the first song with the broadcast id is updated; if none is loaded, the
                // broadcast is dropped.
                val songDetails = this@LatestReleaseFragment.latestReleaseList.firstOrNull {
                    it.id.equals(id)
                } ?: return
                songDetails.downloaded_status = actionStatus
                adapter!!.notifyDataSetChanged()
            } else if (actionType.equals("TYPE_ACTION_FAVOURITE")) {
                // The favourite branch reads the same "status" key as a boolean, defaulting to
                // false, unlike the download branch, which reads a string.
                val actionStatusFav = intent.getBooleanExtra("status", false)
                val songDetails = this@LatestReleaseFragment.latestReleaseList.firstOrNull {
                    it.id!!.equals(id)
                } ?: return
                songDetails.isFavourite = actionStatusFav
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the request from the stored phone number, user id and pageNumber, starts the fetch,
     * and observes the LiveData the view model now holds.
     */
    fun getData() {
        var rotateLoading: View? = null

        if (pageNumber == 1) {
            rotateLoading = showProgressBar()
        }

        val songListRequest = SongListRequest()
        songListRequest.phoneNo =
            AppPreferences.getString(context!!, "MOBILE_NUMBER")
        songListRequest.cid =
            AppPreferences.getString(context!!, "USER_ID")
        songListRequest.pageNo = pageNumber
        viewModel!!.fetchLatestRelease(
            songListRequest,
            AppPreferences.getString(context!!, "LANGUAGE_ID")
        )

        // Runs when the response arrives: it hides the first-page spinner, merges the songs, then
        // moves pageNumber on and clears isLoading.
        viewModel!!.latestRelease!!.observe(this, Observer { latestRelease ->
            if (pageNumber == 1) removeProgressBar(rotateLoading)
            if (latestRelease.responseStatus == 1 && (latestRelease.latestRelease!!.size > 0)) {
                // Download state is synced against local storage only when the local song table
                // has at least one row.
                val count = AlafasiDataBase.getDatabase(context!!).songDetailsDao.count()
                if (count > 0) {
                    latestRelease.latestRelease!!.forEach { songDetails ->
                        AppUtils.syncDownloadStatus(
                            songDetails,
                            context!!
                        )

                        if (songDetails.id!!.equals(songDetails.id!!)) {
                            songDetails.downloaded_status = songDetails.downloaded_status
                            songDetails.localPath = songDetails.localPath
                        }
                    }
                }


                // New songs are added after those already shown; with 20 loaded and a page of 10,
                // the adapter then shows 30 rows.
                latestReleaseList.addAll(latestRelease.latestRelease!!)
                adapter!!.notifyDataSetChanged()
                if (pageNumber == 1) {
                    latestReleaseList.size
                    if (latestReleaseList.size != 2) {
                        latestReleaseList.size
                    }
                    latestReleaseList.size
                }
            } else {
                isDataAvailable = false
            }
            pageNumber++
            isLoading = false
        })


    }


    fun loadMoreData() {
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Relies on the LinearLayoutManager set in onCreateView; any other layout
                    // manager would make this cast throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Fetch the next page once the list is within six items of its end
                    if (isDataAvailable) {
                        if (isLoading != true) {
                            // For example, with 20 items loaded the next page is requested once
                            // the last visible row is at position 14 or later.
                            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 6) {
                                getData()
                                isLoading = true
                            }
                        }
                    }
                }
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_play_list_song, container, false)
            val layoutManager = LinearLayoutManager(context!!)
            val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = layoutManager
            // Registered once, together with the view, and unregistered in onDestroy.
            val intentFilter = IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
            LocalBroadcastManager.getInstance(context!!)
                .registerReceiver(downloadReceiver, intentFilter)

            rootView!!.findViewById<ImageView>(R.id.backImg).setOnClickListener {
                transaction!!.removeFragmentToBackStack(this@LatestReleaseFragment)
            }

            val tvPlayListName = rootView!!.findViewById<TextView>(R.id.playListName)
            tvPlayListName.visibility = View.GONE
            adapter = PlayListSongAdaptor(
                context!!, latestReleaseList, this
            )
            rootView!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // The adapter and the view model must exist before getData runs, because the response
            // handler uses both.
            viewModel = ViewModelProviders.of(this).get(SongListViewModel::class.java)
            getData()
            loadMoreData()

        }
        return rootView!!
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clearing instance makes the next getOrCreate build a new fragment instead of returning this
     * destroyed one.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(downloadReceiver)
        rootView = null
        instance = null
        super.onDestroy()
    }

    /**
     * Wires each action of the bottom sheet to this song; adapterPosition is passed on so the
     * favourite and download helpers can refer to the row.
     */
    override fun showSongDialog(songDetails: SongDetails, adapterPosition: Int) {
        dialog = this.showSongDialogDetails(songDetails)

        dialog!!.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener { view ->
            this.songDetailsDialogs(songDetails)
        }

        dialog!!.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener {
            // Adding to a playlist and changing a favourite both need a connection; offline they
            // show a toast and do nothing else.
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context!!, context!!.getString(R.string.check_your_internet_connection_or_try_again))
                return@setOnClickListener
            }
            this.showAddToPlayListDialog(songDetails, viewModel!!)
        }

        dialog!!.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener {
            this.pauseSong(songDetails)
        }

        dialog!!.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener {
            this.playSong(songDetails)
        }

        dialog!!.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener {

            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context!!, context!!.getString(R.string.check_your_internet_connection_or_try_again))
                return@setOnClickListener
            }
            // Sends the opposite of the song's current favourite flag, so a favourite is removed
            // and any other song is added.
            if (songDetails.isFavourite) {
                this.addRemoveFavourate(songDetails.id!!, false, adapterPosition, viewModel!!)
            } else {
                this.addRemoveFavourate(songDetails.id!!, true, adapterPosition, viewModel!!)
            }
            // The sheet closes after a favourite change, while the download action leaves it open.
            dialog!!.dismiss()
        }

        dialog!!.findViewById<AppCompatTextView>(R.id.actionDownload)!!
            .setOnClickListener {
                // Removes the download when isDownloaded is true, otherwise starts one.
                if (songDetails.isDownloaded) {
                    addRemoveDownloaded(songDetails, false, adapterPosition)
                } else {
                    addRemoveDownloaded(songDetails, true, adapterPosition)
                }
            }

        dialog!!.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener {
            SongShareHelper.showShareOptions(activity as BaseActivity, songDetails)
        }
        dialog!!.show()
    }
}
