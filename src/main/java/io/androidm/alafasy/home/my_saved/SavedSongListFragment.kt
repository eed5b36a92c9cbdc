/*
 * Shared base for paged saved-song tabs. A subclass supplies its view model and fetch, and this
 * class drives paging over one PlayListSongAdaptor. reload resets to page 1 and calls getData.
 * getData records the returned LiveData as the latest call, then appends each page's songs and
 * advances pageNumber. Reloads come from view creation, from being shown again, and from the
 * FAVOURITE_DOWNLOAD_ACTION local broadcast, which stays registered for the life of the view.
 */
package io.androidm.alafasy.home.my_saved

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.showSongSheet
import io.androidm.alafasy.remote.local.AppPreferences

/**
 * A saved tab listing the user's songs from the server a page at a time (favourites, listen
 * history). It loads again from page 1 whenever it is shown and when a favourite or download
 * changes.
 */
abstract class SavedSongListFragment : BaseFragment() {
    var rootView: View? = null
    var adapter: PlayListSongAdaptor? = null
    /**
     * The next page to request. It starts at 1 and rises by one after every answer, including an
     * empty or failed one.
     */
    var pageNumber = 1
    /**
     * Cleared when a page comes back failed or empty, which stops scroll-driven loads until the
     * next reload.
     */
    var isDataAvailable = true
    /**
     * True while a request is outstanding, so scrolling does not start a second one.
     */
    var isLoading = false

    abstract val viewModel: SongApiViewModel

    /** Sends the page request and returns its answer. */
    abstract fun fetch(request: SongListRequest, languageId: String): LiveData<LatestRelease>

    /**
     * Any broadcast with the registered action reloads, whatever its extras.
     */
    private val changeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_saved_songs, container, false)
        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        adapter = PlayListSongAdaptor(context!!, ArrayList(), this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Loads the next page once the last visible row is within the last two. For
                // example, with 20 items, position 18 starts a load and position 17 does not.
                if (isDataAvailable && !isLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                    getData()
                }
            }
        })
        // Registered for each new view and removed in onDestroyView, so a recreated view does not
        // hold two registrations.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(changeReceiver, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
        reload()
        return rootView
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(changeReceiver)
        // A null view tells onHiddenChanged that there is nothing to reload.
        rootView = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && rootView != null) reload()
    }

    /**
     * isLoading is not checked here; an outstanding page becomes stale through latestCall instead.
     */
    fun reload() {
        pageNumber = 1
        isDataAvailable = true
        getData()
    }

    /**
     * The LiveData of the newest request, compared by identity in the observer.
     */
    private var latestCall: LiveData<LatestRelease>? = null

    fun getData() {
        isLoading = true
        // Captured now because pageNumber moves on before the answer arrives.
        val page = pageNumber
        val request = SongListRequest()
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.pageNo = page
        val call = fetch(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        latestCall = call
        // Tied to the view's lifecycle, so the observer ends when the view does.
        call.observe(viewLifecycleOwner) { response ->
            // Only the answer to the latest request counts: one asked before a reload is dropped.
            if (call !== latestCall) return@observe
            // Page 1 starts a new list: the player keeps the one it was given.
            if (page == 1) adapter!!.list = ArrayList()
            val list = response.latestRelease
            // For example, if page 3 returns an empty list, nothing is added and isDataAvailable
            // becomes false.
            if (response.responseStatus == 1 && !list.isNullOrEmpty()) adapter!!.list.addAll(list) else isDataAvailable = false
            adapter!!.notifyDataSetChanged()
            pageNumber++
            isLoading = false
        }
    }

    /**
     * The sheet's favourite and playlist actions use the subclass's view model.
     */
    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        showSongSheet(songDetails, position, viewModel)
    }
}
