/*
 * Shows a paged list of songs from a SongListViewModel and loads more as the user scrolls near the
 * end. onCreateView builds the view once, registers a local broadcast receiver and requests the
 * first page. Each reply adds its songs to latestReleaseList, increments pageNumber and clears
 * isLoading, which the scroll listener checks before asking for more. The receiver updates the
 * download and favourite state of listed songs in place. A companion object keeps one shared
 * fragment and the navigator used by the back button; onDestroy clears the shared fragment and
 * unregisters the receiver, so the next getOrCreateInstance call builds a new one.
 */
package io.androidm.alafasy.songlist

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
import io.androidm.alafasy.latestrelease2.SongListViewModel
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

import kotlinx.android.synthetic.main.fragment__play_list_song.view.*

import java.util.ArrayList

class SongListFragment : BaseFragment() {

    /**
     * Feeds the RecyclerView from latestReleaseList; it is created only in onCreateView and
     * notified after every change to that list.
     */
    var adapter: PlayListSongAdaptor? = null
        private set
    /**
     * Set when scrolling requests a page and cleared when the reply is handled, so further scroll
     * events do not ask for another page in between.
     */
    var isLoading = false
    var dialog: BottomSheetDialog? = null
        private set
    private var viewModel: SongListViewModel? = null
    private var rootView: View? = null
    val latestReleaseList = ArrayList<SongDetails>()
    /**
     * The next page to request. It starts at 1, the only page that shows the progress bar, and
     * goes up after every reply, whether or not that reply held songs.
     */
    var pageNumber = 1
    /**
     * Set to false when a reply fails or holds no songs; after that the scroll listener never
     * requests another page.
     */
    var isDataAvailable = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated and wired only once; later calls return the cached rootView, so the
        // receiver, adapter and scroll listener are not set up twice and the first request is not
        // repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment__play_list_song, container, false)
            val mLayoutManager = LinearLayoutManager(context!!)
            rootView!!.recyclerView.layoutManager = mLayoutManager
            rootView!!.titleTextView.setText(R.string.most_popular_nishad)
            // Listens only for the "FAVOURITE_DOWNLOAD_ACTION" action; it is unregistered in
            // onDestroy.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(downloadReceiver, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
            rootView!!.backImg.setOnClickListener {
                // Uses the navigator stored by getOrCreateInstance in the companion object.
                fragmentNavigator!!.removeFragmentToBackStack(this)
            }
            rootView!!.playListName.visibility = View.GONE
            adapter = PlayListSongAdaptor(context!!, latestReleaseList, this@SongListFragment)
            rootView!!.recyclerView.adapter = adapter
            viewModel = ViewModelProviders.of(this).get(SongListViewModel::class.java)
            // The first page is requested before the scroll listener is attached, so the listener
            // handles only later pages.
            getData()
            loadMoreData()
        }
        return rootView!!
    }

    // Keeps the download status and favourite flag of the listed songs in sync
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            val status = intent.getStringExtra("status")
            // Only the first song with a matching id is updated, and then the method returns. The
            // "status" extra is read as a string for downloads and as a boolean for favourites.
            if (type!!.equals("TYPE_ACTION_DOWNLOAD")) {
                for (details in latestReleaseList) {
                    if (details.id.equals(id)) {
                        details.downloaded_status = status!!
                        adapter!!.notifyDataSetChanged()
                        return
                    }
                }
            }
            if (type.equals("TYPE_ACTION_FAVOURITE")) {
                val isFav = intent.getBooleanExtra("status", false)
                for (details in latestReleaseList) {
                    if (details.id!!.equals(id)) {
                        details.isFavourite = isFav
                        adapter!!.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    // Requests the next page once the list is scrolled close to its end
    fun loadMoreData() {
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                val pos = layoutManager.findLastVisibleItemPosition()
                if (isDataAvailable) {
                    if (!isLoading) {
                        // Loads ahead once the last visible row is within six of the end. For
                        // example, with 20 items, reaching index 14 triggers the next page.
                        if (pos >= layoutManager.itemCount - 6) {
                            getData()
                            isLoading = true
                        }
                    }
                }
            }
        })
    }

    fun getData() {
        var progressBar: View? = null
        // The progress bar is shown only for the first page and removed when its reply arrives.
        if (pageNumber == 1) {
            progressBar = showProgressBar()
        }
        val request = SongListRequest()
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.pageNo = pageNumber
        viewModel!!.fetchRelatedRelease(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.relatedRelease!!.observe(this, object : Observer<LatestRelease?> {
            override fun onChanged(response: LatestRelease?) {
                if (pageNumber == 1) removeProgressBar(progressBar)
                // A missing responseStatus, or any value other than 1, is treated as the end of
                // the data.
                if (response!!.responseStatus == null || response.responseStatus != 1) {
                    isDataAvailable = false
                } else if (response.latestRelease!!.size > 0) {
                    // Local download info is merged only when the song table has rows;
                    // AppUtils.syncDownloadStatus updates each fetched song before it is added to
                    // the list.
                    if (AlafasiDataBase.getDatabase(context!!).songDetailsDao().count() > 0) {
                        for (details in response.latestRelease!!) {
                            AppUtils.syncDownloadStatus(details, context!!)
                            if (details != null && details.id!! == details.id!!) {
                                details.downloaded_status = details.downloaded_status
                                details.localPath = details.localPath
                            }
                        }
                    }
                    // Each page is added to the end of the list, not swapped in. A first reply
                    // with 10 songs gives 10 rows and pageNumber 2; a second reply with 10 songs
                    // gives 20 rows and pageNumber 3.
                    latestReleaseList.addAll(response.latestRelease!!)
                    adapter!!.notifyDataSetChanged()
                } else isDataAvailable = false
                // This happens after every reply, including failed or empty ones. Clearing
                // isLoading lets scrolling ask again, as long as isDataAvailable is still true.
                pageNumber++
                isLoading = false
            }
        })

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context!!)
                .unregisterReceiver(downloadReceiver)
        rootView = null;
        // Clearing the shared reference makes getOrCreateInstance create a new fragment next time.
        instance = null;
        super.onDestroy()

    }

    /**
     * Builds the options sheet for one song and connects each action; position is passed on so the
     * favourite and download helpers can refer to the row.
     */
    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        dialog = showSongDialogDetails(songDetails)
        dialog!!.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener { view: View? -> songDetailsDialogs(songDetails) }
        // The playlist and favourite actions need a network connection and show a toast without
        // one; the download action has no such check.
        dialog!!.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener { view: View? ->
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context!!, context!!.getString(R.string.no_net))
                return@setOnClickListener
            }
            showAddToPlayListDialog(songDetails, viewModel!!)
        }
        dialog!!.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener { view: View? ->
            pauseSong(songDetails)
        }
        dialog!!.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener { view: View? ->
            playSong(songDetails)
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener { view: View? ->
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context!!, context!!.getString(R.string.no_net))
                return@setOnClickListener
            }
            // Acts as a toggle: a favourite song is removed from favourites and any other song is
            // added. The download action below follows the same pattern using isDownloaded.
            if (songDetails.isFavourite) {
                addRemoveFavourate(songDetails.id!!, false, position, viewModel!!)
            } else {
                addRemoveFavourate(songDetails.id!!, true, position, viewModel!!)
            }
            // Only the favourite action closes the sheet itself.
            dialog!!.dismiss()
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setOnClickListener { view: View? ->
            if (songDetails.isDownloaded) {
                addRemoveDownloaded(songDetails, false, position)
            } else {
                addRemoveDownloaded(songDetails, true, position)
            }
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener { view: View? -> SongShareHelper.showShareOptions(activity as BaseActivity, songDetails) }
        dialog!!.show()
    }

    companion object {

        /**
         * One fragment and one navigator are shared through the companion object and set by
         * getOrCreateInstance.
         */
        private var instance: SongListFragment? = null
        private var fragmentNavigator :OnFragmentTranjaction?=null
        fun getInstance(): SongListFragment? {
            return instance
        }
        fun getFragmentNavigator(): OnFragmentTranjaction? {
            return fragmentNavigator
        }
        /**
         * Always replaces the stored navigator but creates a fragment only when none is stored, so
         * repeated calls return the same fragment until onDestroy clears it.
         */
        fun getOrCreateInstance(updateFragment: OnFragmentTranjaction): SongListFragment {
            fragmentNavigator=updateFragment;
            if (getInstance() == null) {
                instance = SongListFragment()
            }
            return getInstance()!!;
        }
    }
}
