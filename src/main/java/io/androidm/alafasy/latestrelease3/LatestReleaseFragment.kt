/*
 * Shows a paged list of latest-release songs and keeps it in step with download and favourite
 * changes. onCreateView builds the view once and starts the first load. getData requests page
 * pageNumber using phone, user and language values from AppPreferences, and its observer appends
 * each non-empty page to latestReleaseList, refreshes the adapter and advances pageNumber.
 * loadMoreData's scroll listener calls getData again near the end of the list, and isLoading and
 * isDataAvailable stop repeat requests. A local broadcast receiver patches single songs, and the
 * companion holds one shared fragment plus the navigation callback used by the back button.
 */
package io.androidm.alafasy.latestrelease3

import android.annotation.SuppressLint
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
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

class LatestReleaseFragment : BaseFragment() {
    /**
     * Cleared once the server returns an empty page; after that, scrolling no longer requests
     * more.
     */
    var isDataAvailable = true
    /**
     * Set by the scroll listener when it starts a request and cleared in the observer, so only one
     * page request is open at a time.
     */
    var isLoading = false
    /**
     * Page to request next. It starts at 1 and grows by one on every response, whatever its
     * status; only page 1 shows the progress bar.
     */
    var pageNumber = 1
    /**
     * Backing list shared with the adapter; pages are only appended to it, never replaced.
     */
    val latestReleaseList = ArrayList<SongDetails>()
    private var viewModel: LatestReleaseViewModel? = null
    private var rootView: View? = null
    var dialog: BottomSheetDialog?=null
        private set
    var adapter: PlayListSongAdaptor?=null
        private set

    /**
     * Requests the page in pageNumber and appends its songs when the response arrives; the
     * progress bar is shown and later hidden only for page 1.
     */
    fun getData() {
        var progressBar:View ?=null
        viewModel = ViewModelProviders.of(this).get(LatestReleaseViewModel::class.java)
        if (pageNumber==1){
            progressBar=showProgressBar()
        }
        val request = SongListRequest().apply {
            phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
            cid = AppPreferences.getString(context!!, "USER_ID")
            pageNo = pageNumber
        }
        // The fetch has to come before observe, because fetchLatestRelease replaces latestRelease
        // with a new LiveData for this request.
        viewModel!!.fetchLatestRelease(
            request,
            AppPreferences.getString(context!!, "LANGUAGE_ID")
        )
        // Each call adds an observer to that new LiveData, bound to this fragment's lifecycle.
        viewModel!!.latestRelease!!.observe(
            this,
            Observer<LatestRelease?> { latestRelease ->
                if (pageNumber==1) removeProgressBar(progressBar)
                // Only status 1 with a non-empty list adds songs. An empty list marks the end of
                // data, and any other status adds nothing but still advances the page below.
                latestRelease!!.responseStatus?.let {
                    if (it == 1) {
                        if (latestRelease.latestRelease!!.isNotEmpty()) {
                            // Download states are synced from local storage only when the local
                            // song table has rows; with an empty table, songs are added as
                            // returned.
                            if (AlafasiDataBase.getDatabase(context!!).songDetailsDao()
                                    .getCount() > 0
                            ) {
                                for (songDetails in latestRelease.latestRelease!!) {
                                    AppUtils.syncDownloadStatus(
                                        songDetails,
                                        context!!
                                    )
                                    if (songDetails.id!! == songDetails.id!!) {
                                        songDetails.downloaded_status =
                                            songDetails.downloaded_status
                                        songDetails.localPath = songDetails.localPath
                                    }
                                }
                            }
                            // Appends after the rows already shown, then redraws the whole list.
                            latestReleaseList.addAll(latestRelease.latestRelease!!)
                            adapter!!.notifyDataSetChanged()
                            if (pageNumber==1){
                                latestReleaseList.size

                                if (latestReleaseList.size != 2) {
                                    latestReleaseList.size
                                }

                                latestReleaseList.size
                            }
                        } else {
                            isDataAvailable = false
                        }
                    }
                }
                // Runs for every response, so a failed page is skipped, not retried: a failed page
                // 3 still leaves pageNumber at 4.
                pageNumber++
                isLoading=false
            })
    }

    /**
     * Attaches the paging listener once, from onCreateView. With 20 items loaded, scrolling until
     * item 14 is the last visible one (14 >= 20 - 6) fetches the next page.
     */
    fun loadMoreData() {
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                // The cast relies on the LinearLayoutManager set in onCreateView.
                val pos = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // load the next page when the list is within six items of its end
                if (isDataAvailable && !isLoading) {
                    if (pos >= layoutManager.itemCount - 6 ) {
                        getData()
                        isLoading=true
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
        // rootView survives view recreation, so when the fragment comes back from the back stack
        // the list, adapter and listeners are not rebuilt or reloaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.recent_song_fragment, container, false)
            val layoutManager = LinearLayoutManager(context)
            rootView!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                layoutManager
            // Registered together with the first view and unregistered in onDestroy, so updates
            // still arrive while the view is off screen.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(
                updateReceiver,
                IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
            )
            adapter = PlayListSongAdaptor(context!!, latestReleaseList,this)
            rootView!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            getData()
            loadMoreData()
            rootView!!.findViewById<ImageView>(R.id.backImg).setOnClickListener { getFragmentTransaction()!!.removeFragmentToBackStack(this@LatestReleaseFragment) }
            rootView!!.findViewById<TextView>(R.id.playListName).visibility=View.GONE
        }
        return rootView!!
    }

    override fun onDestroy() {
        // Clearing the shared instance makes the next getOrCreate build a new fragment.
        instance = null
        rootView = null
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    /**
     * Opens the bottom sheet for one song and wires its actions; position is passed to the
     * favourite and download helpers for that row.
     */
    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        dialog =showPDFDialogDetails(songDetails)
        dialog!!.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener { songDetailsDialogs(songDetails) }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener {
            // Adding to a playlist needs a connection; when offline, only a toast is shown.
            if (!Utils.isOnline(context)){
                AppUtils.showToast(context!!,context!!.getString(R.string.check_internet_connection_or_try_again))
            }else{
                showAddToPlayListDialog(songDetails,viewModel!!)
            }
        }
        dialog!!.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener { pauseSong(songDetails) }
        dialog!!.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener { playSong(songDetails) }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener {
            if (!Utils.isOnline(context)){
                AppUtils.showToast(context!!,context!!.getString(R.string.check_internet_connection_or_try_again))
            }else{
                // Sends the opposite of the current isFavourite, so the same button adds or
                // removes.
                if (songDetails.isFavourite)addRemoveFavourate(songDetails.id!!, false, position,viewModel!!) else addRemoveFavourate(songDetails.id!!, true, position,viewModel!!)
                dialog!!.dismiss()
            }
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setOnClickListener {
            if (songDetails.isDownloaded) addRemoveDownloaded(
                songDetails,
                false,
                position
            ) else addRemoveDownloaded(songDetails, true, position)
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener {

            SongShareHelper.showShareOptions((this.activity as BaseActivity), songDetails)
        }
        dialog!!.show()
    }

    /**
     * Handles FAVOURITE_DOWNLOAD_ACTION intents that carry "id", "type" and "status". Only the
     * first song with a matching id is updated, and then the loop stops.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val songId = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            val status = intent.getStringExtra("status")
            if (type.equals("TYPE_ACTION_DOWNLOAD")) {
                for (songDetails in latestReleaseList) {
                    if (songDetails.id.equals(songId)) {
                        songDetails.downloaded_status = status
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            } else if (type.equals("TYPE_ACTION_FAVOURITE")) {
                // Here "status" is read as a boolean, while the download branch reads it as a
                // string, so a sender must use the extra type that matches "type".
                val isFav = intent.getBooleanExtra("status", false)
                for (songDetails in latestReleaseList) {
                    if (songDetails.id!! == songId) {
                        songDetails.isFavourite = isFav
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One fragment is held across calls so its view and loaded pages can be reused.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: LatestReleaseFragment? = null
        private var fragmentTransaction: OnFragmentTranjaction? = null

        fun getInstance(): LatestReleaseFragment? {
            return instance
        }

        fun setInstance(latestReleaseFragment: LatestReleaseFragment?) {
            instance = latestReleaseFragment
        }

        fun getFragmentTransaction(): OnFragmentTranjaction? {
            return fragmentTransaction
        }

        fun setFragmentTransaction(fragmentTransaction: OnFragmentTranjaction?) {
            LatestReleaseFragment.fragmentTransaction = fragmentTransaction
        }

        /**
         * Stores the given callback even when an existing fragment is reused, so the back button
         * always goes through the latest caller.
         */
        fun getOrCreate(updateFragment: OnFragmentTranjaction): LatestReleaseFragment {
            setFragmentTransaction(updateFragment)
            if (getInstance() == null) {
                setInstance(LatestReleaseFragment())
            }
            return getInstance()!!
        }
    }
}
