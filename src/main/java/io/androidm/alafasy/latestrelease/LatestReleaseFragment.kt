/*
 * Shows a paged list of latest-release songs in a RecyclerView, fetching each page through
 * LatestReleaseViewModel and appending the results to latestReleaseList, which PlayListSongAdaptor
 * displays. onCreateView builds the view once, registers a local broadcast receiver, loads page 1
 * and attaches a scroll listener that calls getData again near the end of the list. pageNumber,
 * isLoading and isDataAvailable coordinate these fetches. A bottom sheet for each song routes its
 * actions (info, playlist, favourite, download, share, play and pause) to helper methods, and
 * statusReceiver updates download and favourite state in place from broadcasts. The companion
 * keeps one shared instance and the navigation callback that the back button uses.
 */
package io.androidm.alafasy.latestrelease

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

import kotlinx.android.synthetic.main.fragment_base_recyclerview.view.*

class LatestReleaseFragment : BaseFragment() {


    // Cached inflated view. onCreateView only inflates while this is null, so a reused instance
    // returns the same view without refetching or registering the receiver again. onDestroy clears
    // it.
    private var rootView: View? = null

    // Assigned on each getData call through ViewModelProviders scoped to this fragment, so
    // repeated calls get the same view model. The playlist and favourite actions also pass it on,
    // so they rely on getData having run first.
    private var viewModel: LatestReleaseViewModel? = null
    var dialog: BottomSheetDialog? = null
        private set
    var adapter: PlayListSongAdaptor? = null
        private set

    // Shared by reference with the adapter. Pages are appended here and the receiver edits items
    // in place, and each change is followed by notifyDataSetChanged.
    val latestReleaseList: ArrayList<SongDetails> = ArrayList<SongDetails>()
    // Next page to request, starting at 1. Only page 1 shows a progress bar.
    var pageNumber = 1
    // Set to false once a successful response returns an empty page, after which the scroll
    // listener stops requesting.
    var isDataAvailable = true
    // Blocks overlapping fetches: the scroll listener sets it after starting getData, and the
    // observer clears it when a response arrives.
    var isLoading = false

    // Builds a request from the stored phone number, user id and page number, passes the language
    // id alongside it, then observes the LiveData the view model stores. Needs a non-null context
    // and adapter, which onCreateView sets before its first call.
    fun getData() {
        viewModel = ViewModelProviders.of(this).get(LatestReleaseViewModel::class.java)
        var progressBar: View? = null
        // Later pages load behind the visible list, so progressBar stays null for them.
        if (pageNumber == 1) progressBar = showProgressBar()
        val songListRequest = SongListRequest()
        songListRequest.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        songListRequest.cid = AppPreferences.getString(context!!, "USER_ID")
        songListRequest.pageNo = pageNumber

        // Must come before the observe call, because getLatestReslese only returns the LiveData
        // that this call stores and is null before it.
        viewModel!!.getLatestReleseSong(
            songListRequest,
            AppPreferences.getString(context!!, "LANGUAGE_ID")
        )
        viewModel!!.getLatestReslese()!!.observe(this, object : Observer<LatestRelease> {
            override fun onChanged(latestRelease: LatestRelease?) {
                // Page 1 captured its progress bar above; the first response to arrive removes it.
                if (pageNumber == 1) removeProgressBar(progressBar)
                // A responseStatus of 1 marks success. Any other value leaves the list unchanged,
                // but the page counter below still advances.
                if (latestRelease!!.responseStatus == 1) {
                    if (latestRelease.latestRelease!!.size > 0) {

                        // Download status is synced only when the local song table has at least
                        // one row; with an empty table the songs are appended as received.
                        if (AlafasiDataBase.getDatabase(context!!).songDetailsDao.getSongCount() > 0) {
                            for (songDetails in latestRelease.latestRelease!!) {
                                AppUtils.syncDownloadStatus(songDetails,context!!)
                                if (songDetails != null && songDetails.id!!.equals(songDetails.id!!)) {
                                    songDetails.downloaded_status =
                                        songDetails.downloaded_status
                                    songDetails.localPath = songDetails.localPath
                                }
                            }
                        }
                        // Appends rather than replaces, so earlier pages are kept: after two pages
                        // of 10 songs each, the list holds 20.
                        latestReleaseList.addAll(latestRelease.latestRelease!!)
                        adapter!!.notifyDataSetChanged()
                        if (pageNumber == 1) {
                            if (latestReleaseList.size == 2) {
                            } else if (latestReleaseList.size > 1) {
                            }
                            if (latestReleaseList.size > 5) {
                            }
                        }
                    } else {
                        isDataAvailable = false
                    }
                }
                // Runs for every response, so after page 1 arrives the next scroll-triggered fetch
                // asks for page 2.
                pageNumber++
                isLoading = false
            }
        })
    }

    // Attaches a single scroll listener and is called once from onCreateView. The listener
    // compares the last visible position with the item count on every scroll.
    fun loadMoreData() {
        rootView!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager installed in onCreateView.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // fetch the next page once the list is scrolled to within 6 items of its end
                if (isDataAvailable && !isLoading) {
                    // For example, if itemCount is 20, a fetch starts once pastVisibleItem reaches
                    // 14.
                    if (pastVisibleItem >= linearLayoutManager.itemCount - 6) {
                        // Requests pageNumber, the page after the last response received.
                        getData()
                        isLoading = true
                    }
                }
            }
        })
    }

    // Wires the layout manager and adapter before getData, so the observer's notifyDataSetChanged
    // always has an adapter to notify. Later calls return the cached view unchanged.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false)
            val linearLayoutManager = LinearLayoutManager(context)
            rootView!!.recyclerView.layoutManager = linearLayoutManager
            // Listens for FAVOURITE_DOWNLOAD_ACTION broadcasts, registered once alongside the
            // cached view and unregistered in onDestroy.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(statusReceiver, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
            adapter = PlayListSongAdaptor(context!!, latestReleaseList, this)
            rootView!!.recyclerView.adapter = adapter
            getData()
            loadMoreData()

            rootView!!.backImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Uses the companion's transaction, which the most recent obtain call set.
                    transaction!!.removeFragmentToBackStack(this@LatestReleaseFragment)
                }
            })
            rootView!!.playListName.visibility = View.GONE
        }
        return rootView!!
    }

    // Clearing the shared instance makes the next obtain build a fresh fragment, and clearing
    // rootView drops the cached view.
    override fun onDestroy() {
        instance = null
        rootView = null
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(statusReceiver)
        super.onDestroy()
    }

    // Opens the bottom sheet for one song and binds each action view. position is handed to the
    // favourite and download helpers to identify the row. The dialog field is replaced on every
    // call.
    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        dialog = showPDFDialogDetails(songDetails)
        dialog!!.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                songDetailsDialogs(songDetails)
            }
        })


        dialog!!.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The playlist and favourite actions check connectivity first and show a toast
                // instead when offline.
                if (Utils.isOnline(context).not()) {
                    AppUtils.showToast(context!!, context!!.getString(R.string.no_internet_connection_or_try_again))
                } else {
                    showAddToPlayListDialog(songDetails, viewModel!!)
                }
            }
        })

        dialog!!.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pauseSong(songDetails)
            }
        })

        dialog!!.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                playSong(songDetails)
            }
        })

        dialog!!.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isOnline(context).not()) {
                    AppUtils.showToast(context!!, context!!.getString(R.string.no_internet_connection_or_try_again))
                } else {
                    // A song already marked favourite is removed (false), otherwise added (true).
                    // The sheet closes only on this online path.
                    if (songDetails.isFavourite) {
                        addRemoveFavourate(songDetails.id!!, false, position, viewModel!!)
                    } else {
                        addRemoveFavourate(songDetails.id!!, true, position, viewModel!!)
                    }
                    dialog!!.dismiss()
                }
            }
        })

        dialog!!.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Download toggles the same way based on isDownloaded, with no connectivity check,
                // and leaves the sheet open.
                if (songDetails.isDownloaded) addRemoveDownloaded(songDetails, false, position) else addRemoveDownloaded(
                    songDetails,
                    true,
                    position
                )
            }
        })

        dialog!!.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SongShareHelper.showShareOptions(activity as BaseActivity, songDetails)
            }
        })

        dialog!!.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reads the id, type and status extras. For TYPE_ACTION_DOWNLOAD the status string becomes
    // downloaded_status; for TYPE_ACTION_FAVOURITE the status is read as a boolean, which defaults
    // to false when absent. Only the first song with a matching id is updated before the loop
    // stops.
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            val status = intent.getStringExtra("status")
            if (type.equals("TYPE_ACTION_DOWNLOAD")) {
                for (songDetails in latestReleaseList) {
                    if (songDetails.id.equals(id)) {
                        songDetails.downloaded_status = status
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            } else if (type.equals("TYPE_ACTION_FAVOURITE")) {
                val updatedFavStatus = intent.getBooleanExtra("status", false)
                for (songDetails in latestReleaseList) {
                    if (songDetails.id!!.equals(id)) {
                        songDetails.isFavourite = updatedFavStatus
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    // Keeps one fragment across calls. obtain always overwrites transaction, so the back button
    // follows the most recent caller, and obtain returns the existing instance until onDestroy
    // clears it.
    companion object {
        var instance: LatestReleaseFragment? = null
        var transaction: OnFragmentTranjaction? = null

        fun obtain(updateFragment: OnFragmentTranjaction): LatestReleaseFragment {
            transaction = updateFragment
            if (instance == null) {
                instance = LatestReleaseFragment()
            }
            return instance!!
        }
    }
}
