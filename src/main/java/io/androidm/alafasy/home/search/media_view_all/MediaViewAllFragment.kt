/*
 * Shows a paged list of songs matching a search key and album, with a bottom-sheet menu of actions
 * for each song. newInstance stores the query in companion fields, and onCreateView and getData
 * read them, so it must run before the view is built. onCreateView resets the list and paging
 * state, loads page 1 through the view model and attaches a scroll listener that fetches later
 * pages. Each response is appended to mediaSearchList, which the adapter renders. The broadcast
 * receiver edits entries of that same list when download or favourite status changes elsewhere.
 */
package io.androidm.alafasy.home.search.media_view_all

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
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

class MediaViewAllFragment : BaseFragment() {

    /**
     * Backing list for playListSongAdaptor. Each page is appended to it, and the receiver changes
     * its items in place.
     */
    var mediaSearchList = ArrayList<SongDetails>()
    /**
     * Page to request next. It starts at 1, which is the only page that shows the progress bar,
     * and goes up by one after every response.
     */
    var pageNumber = 1
    /**
     * Set to false when a successful response has an empty list. This stops scroll loading until
     * onCreateView sets it to true again.
     */
    var isDataAvailable = true
    /**
     * Stops a second scroll-triggered request while one is pending. The observer in getData clears
     * it.
     */
    var isLoading = false
    /**
     * The sheet most recently built by showSongDialog. Its action handlers dismiss it through this
     * field.
     */
    var dialog: BottomSheetDialog? = null
    var playListSongAdaptor: PlayListSongAdaptor? = null
    var rootView: View? = null


    /**
     * Static state shared by every instance. The query fields outlive any one fragment.
     */
    companion object {
        private var mediaViewAllFragment: MediaViewAllFragment? = null
        var onFragmentTranjaction: OnFragmentTranjaction? = null
        var title: String? = null
        var searchKey: String? = null
        /**
         * Must hold a decimal integer: getData calls toInt on it, which throws if it is null or
         * not numeric.
         */
        var searchId: String? = null
        var albumId: String? = null

        /**
         * Returns the same instance until it is destroyed. The listener is stored only when the
         * instance is built, so later calls ignore the listener passed in.
         */
        fun newInstance(
            onFragmentTranjaction: OnFragmentTranjaction,
            title: String,
            id: String,
            searchKey: String, albumId: String
        ): MediaViewAllFragment {
            // All four fields are overwritten on every call, even when the existing instance is
            // returned, so its next onCreateView uses the latest title and query.
            this.title = title;
            this.searchId = id
            this.searchKey = searchKey
            this.albumId = albumId
            if (mediaViewAllFragment == null) {
                this.onFragmentTranjaction = onFragmentTranjaction
                mediaViewAllFragment = MediaViewAllFragment()
            }

            return mediaViewAllFragment!!
        }
    }

    private var mediaViewModel: MediaDetailsViewModel? = null;

    /**
     * Sends the request for the current pageNumber and observes the view model's response
     * LiveData. With pageNumber 1, a progress bar is shown and then removed when the answer comes,
     * and pageNumber becomes 2.
     */
    fun getData() {
        // Captured by the observer below and non-null only for page 1, so only the first page
        // removes a bar.
        var progresssBar: View? = null;
        if (pageNumber == 1) {
            progresssBar = showProgressBar()
        }
        var searchMediaRequest = SearchMediaRequest()
        // Phone number, user id and language id come from AppPreferences under fixed keys.
        searchMediaRequest.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        searchMediaRequest.cId = AppPreferences.getString(context!!, "USER_ID")
        searchMediaRequest.pageNo = pageNumber
        searchMediaRequest.searchKeyId = searchId!!.toInt()
        searchMediaRequest.searchText = searchKey
        searchMediaRequest.albumId = albumId

        mediaViewModel!!.searchMediaDetails(
            searchMediaRequest,
            AppPreferences.getString(context!!, "LANGUAGE_ID")
        )
        val response = mediaViewModel!!.searchInMediaDetailsResponse!!
        response.observe(
            this@MediaViewAllFragment,
            Observer<LatestRelease> {
                // The instance is shared and kept on the back stack: an answer that arrives after a
                // newer request (or after the screen was opened again) is dropped.
                if (response !== mediaViewModel!!.searchInMediaDetailsResponse) return@Observer
                // Only status 1 counts as success. For any other status the list and
                // isDataAvailable stay as they are.
                if (it.responseStatus != null && it.responseStatus == 1) {
                    if (it.latestRelease != null && it.latestRelease!!.size > 0) {
                        // AppUtils.syncDownloadStatus runs on each received song only when the
                        // local song table has at least one row.
                        if (AlafasiDataBase.getDatabase(context!!)
                                .songDetailsDao().count() > 0
                        ) {
                            for (data in it.latestRelease!!) {
                                AppUtils.syncDownloadStatus(data, context!!)
                                if (data != null) {
                                    if (data.id!! == data.id) {
                                        data.downloaded_status =
                                            data.downloaded_status
                                        data.localPath =
                                            data.localPath

                                    }
                                }
                            }

                        }

                        // New items go after the existing ones, and the whole adapter is
                        // refreshed.
                        mediaSearchList.addAll(it.latestRelease!!)
                        playListSongAdaptor!!.notifyDataSetChanged()
                    } else {
                        isDataAvailable = false
                    }
                }
                if (pageNumber == 1) {
                    removeProgressBar(progresssBar)
                }
                // Advances even when the status was not 1, so the next request asks for the
                // following page.
                pageNumber++
                isLoading = false
            })
    }

    /**
     * Adds the scroll listener to the RecyclerView inflated in this onCreateView. Each new view
     * gets its own listener.
     */
    fun loadMoreData() {
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set in onCreateView.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                // Request the next page when scrolling gets within six items of the end
                if (isDataAvailable && !isLoading && lastVisiblePosition >= (linearLayoutManager.itemCount - 6)) {
                    getData()
                    isLoading = true
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is rebuilt each time the fragment comes back from the back stack, and all state
        // below is reset with it.
        rootView = inflater.inflate(R.layout.media_ui, container, false)
        val layoutManager = LinearLayoutManager(context!!)
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // Listens for "FAVOURITE_DOWNLOAD_ACTION" broadcasts, handled by mMessageReceiver. It is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            mMessageReceiver,
            IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
        )

        rootView!!.findViewById<ImageView>(R.id.backImg).setOnClickListener {
            onFragmentTranjaction!!.removeFragmentToBackStack(this@MediaViewAllFragment)
        }

        val playListName = rootView!!.findViewById<TextView>(R.id.playListName)
        playListName.visibility = View.GONE
        rootView!!.findViewById<AppCompatTextView>(R.id.titleTextView).text = title
        // A new list plus the page and availability resets below make a recreated view reload from
        // page 1.
        mediaSearchList = ArrayList()
        mediaSearchList.clear()
        playListSongAdaptor = PlayListSongAdaptor(context!!, mediaSearchList, this)
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = playListSongAdaptor
        // The view model is scoped to the fragment, so it persists across view rebuilds while the
        // fragment lives.
        mediaViewModel = ViewModelProviders.of(this).get(MediaDetailsViewModel::class.java)
        pageNumber = 1
        isDataAvailable = true
        // The first page is requested before the scroll listener is attached.
        getData();
        loadMoreData()
        return rootView!!
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mMessageReceiver)
        // Lets the next newInstance build a new fragment, with the callback of the host that asks.
        mediaViewAllFragment = null
        super.onDestroy()
    }

    /**
     * Builds the song sheet and wires each action to the tapped song and its adapter position. The
     * position goes to the favourite and download helpers.
     */
    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        dialog = showSongDialogDetails(songDetails)
        dialog!!.findViewById<AppCompatTextView>(R.id.actionInfo)!!.setOnClickListener {
            songDetailsDialogs(songDetails)
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionAddPlayList)!!.setOnClickListener {
            // Add-to-playlist, favourite and download first check the connection and only show a
            // toast when offline. Info, play, pause and share do not check.
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(
                    context!!,
                    context!!.getString(R.string.check_your_internet_connection_or_try_again)
                )
            } else {
                showAddToPlayListDialog(songDetails, mediaViewModel!!)
            }
        }
        dialog!!.findViewById<AppCompatImageView>(R.id.pauseSongImgDialog)!!.setOnClickListener {
            pauseSong(songDetails)
        }
        dialog!!.findViewById<AppCompatImageView>(R.id.playSongImgDialog)!!.setOnClickListener {
            playSong(songDetails)
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionFav)!!.setOnClickListener {
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(
                    context!!,
                    context!!.getString(R.string.check_your_internet_connection_or_try_again)
                )
            } else {
                // Sends the opposite of the song's current favourite flag. Only this action
                // dismisses the sheet afterwards.
                if (songDetails.isFavourite) {
                    addRemoveFavourate(
                        songDetails.id!!,
                        false,
                        position,
                        mediaViewModel!!
                    )
                } else {
                    addRemoveFavourate(
                        songDetails.id!!,
                        true,
                        position,
                        mediaViewModel!!
                    )
                }
                dialog!!.dismiss()
            }
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setOnClickListener {
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(
                    context!!,
                    context!!.getString(R.string.check_your_internet_connection_or_try_again)
                )
            } else {
                // Toggles the download the same way using isDownloaded, and leaves the sheet open.
                if (songDetails.isDownloaded) {
                    addRemoveDownloaded(songDetails, false, position)
                } else {
                    addRemoveDownloaded(songDetails, true, position)
                }
            }
        }
        dialog!!.findViewById<AppCompatTextView>(R.id.actionShare)!!.setOnClickListener {
            SongShareHelper.showShareOptions(activity as BaseActivity, songDetails)
        }

        dialog!!.show()


    }

    /**
     * Expects "id", "type" and "status" extras. For downloads, "status" is read as a String; for
     * favourites, the same key is read as a Boolean. Only the first song whose id matches is
     * changed, and then the whole adapter is refreshed.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            val status = intent.getStringExtra("status")
            // Kotlin's nullable String.equals returns false for a null type, so a broadcast
            // without "type" changes nothing.
            if (type.equals("TYPE_ACTION_DOWNLOAD")) {
                for (data in mediaSearchList) {
                    if (data.id.equals(id)) {
                        // A download broadcast without a "status" string throws here.
                        data.downloaded_status = status!!
                        playListSongAdaptor!!.notifyDataSetChanged()
                        break
                    }
                }
            } else if (type.equals("TYPE_ACTION_FAVOURITE")) {
                val favouriteStatus = intent.getBooleanExtra("status", false)

                for (data in mediaSearchList) {
                    // Any song in the list with a null id throws here when a favourite broadcast
                    // arrives.
                    if (data.id!! == id) {
                        data.isFavourite = favouriteStatus
                        playListSongAdaptor!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

}
