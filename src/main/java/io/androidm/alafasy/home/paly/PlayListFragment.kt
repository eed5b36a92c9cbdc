/*
 * Shows the user's playlists in a vertical list that loads more pages while the user scrolls.
 * onCreateView resets the paging state and calls getPlayList, which builds a SongListRequest from
 * AppPreferences and the current page and asks PlayListViewModel for it. The observer then appends
 * the items, advances the page and clears isLoading. The scroll listener reads isLoading and
 * isDataAvailable to decide whether to ask for the next page. A local "REFRESH_PLAYLIST" broadcast
 * resets the state to page 1. One instance is cached in the companion until onDestroy.
 */
package io.androidm.alafasy.home.paly

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.RetryListener
import io.androidm.alafasy.details.play_list_details.PlayListDetails
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.PlaylistAdapter

class PlayListFragment : BaseFragment(), RetryListener {

    companion object {
        const val TAG = "PlayListFragment"

        @SuppressLint("StaticFieldLeak")
        var playListFragment: PlayListFragment? = null
        var updateFragment: OnFragmentTranjaction? = null

        /**
         * updateFragment is overwritten on every call, even when the cached instance is returned.
         * onCreateView needs it to be set, because it passes updateFragment!! to the adapter.
         */
        @JvmStatic
        fun newInstance(updateFragment: OnFragmentTranjaction): PlayListFragment {
            this.updateFragment = updateFragment
            if (playListFragment == null) {
                playListFragment = PlayListFragment()
            }
            return playListFragment!!
        }
    }

    var rootView: View? = null
    private var playListAdapter: PlaylistAdapter? = null
    private var playListViewModel: PlayListViewModel? = null
    /**
     * Holds the next page to request. It goes up by one after each response except status -2.
     */
    private var pageNumber = 1
    /**
     * Cleared when a page returns fewer than 10 items or an unhandled status, which stops the
     * scroll listener from fetching.
     */
    var isDataAvailable = true
    /**
     * True while a request is pending, so scrolling cannot start a second fetch for the same page.
     */
    var isLoading = true
    var list: ArrayList<PlayListDetails> = ArrayList()

    /**
     * Registered in onCreate and unregistered in onDestroy, so a broadcast received between those
     * calls triggers refreshPlayList.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshPlayList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(mMessageReceiver, IntentFilter("REFRESH_PLAYLIST"))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_play_list, container, false)
        setRetryListener(this@PlayListFragment)
        val mLayoutManager = LinearLayoutManager(context!!)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.playListRV).layoutManager = mLayoutManager
        // The adapter keeps the same list instance, so the observer changes list in place and then
        // calls notifyDataSetChanged.
        playListAdapter =
            PlaylistAdapter(
                context!!,
                list,
                null,
                false,
                "",
                updateFragment!!
            )
        rootView!!.findViewById<RecyclerView>(R.id.playListRV).adapter = playListAdapter

        playListViewModel = ViewModelProviders.of(this).get(PlayListViewModel::class.java)
        // Starting with isLoading true blocks the scroll listener until the first page answers.
        // list is cleared, and paging starts again from page 1, because the cached fragment can
        // keep items and pages from an earlier view.
        isLoading = true
        list.clear()
        pageNumber = 1
        isDataAvailable = true
        getPlayList()
        loadMoreData()
        return rootView!!
    }

    private fun loadMoreData() {
        // A new listener is added on each onCreateView, because each one inflates a new
        // RecyclerView.
        rootView!!.findViewById<RecyclerView>(R.id.playListRV)
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager: LinearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val last = layoutManager.findLastVisibleItemPosition()
                        val itemCount = layoutManager.itemCount
                        // Fetches the next page once the last visible position is within 4 of
                        // itemCount. For example, with 20 items it fires at 16. It is skipped at
                        // position 0, while a request is pending, or when no more data is
                        // expected.
                        if (last > 0) {
                            if (isDataAvailable && !isLoading) {
                                if (last >= itemCount - 4) {
                                    isLoading = true
                                    getPlayList()
                                }
                            }
                        }
                    }
                }
            )

    }

    fun getPlayList() {
        // With no network, the first child of the root is hidden and the error layout is shown.
        // isLoading and pageNumber are left unchanged, and onRetry calls this method again.
        if (!isNetworkAvailable()) {
            (rootView as ViewGroup).getChildAt(0).visibility = View.GONE
            showErrorLayout(
                getString(R.string.internet_connection_required),
                rootView as ViewGroup
            )
            return
        }
        val songListRequest = SongListRequest()
        songListRequest.cid =
            AppPreferences.getString(
                context!!,
                "USER_ID"
            )
        songListRequest.phoneNo =
            AppPreferences.getString(
                context!!,
                "MOBILE_NUMBER"
            )
        // pageNumber is read here, when the request is sent, so the scroll listener and
        // refreshPlayList must set it before calling.
        songListRequest.pageNo = pageNumber

        val progressBar = showProgressBar()
        // getUserPlayList replaces playListAllResponse, so the observer below is attached to the
        // LiveData for this request.
        playListViewModel!!.getUserPlayList(
            songListRequest,
            AppPreferences.getString(
                context!!,
                "LANGUAGE_ID"
            )
        )
        playListViewModel!!.playListAllResponse!!.observe(
            this@PlayListFragment,
            object : Observer<PlayListDetailsResponse> {
                override fun onChanged(response: PlayListDetailsResponse) {
                    // The progress bar shown for this request is removed on the first response,
                    // whatever its status.
                    removeProgressBar(progressBar)
                    if (response.responseStatus == 1) {
                        // On page 1 the list is cleared, so a refresh replaces the rows. For
                        // example, 25 old items are dropped and only the new first page remains.
                        // Until the response arrives, the old rows stay visible.
                        if (pageNumber == 1) {
                            list.clear()
                        }
                        if (response.responseCollection!!.size > 0) {
                            list.addAll(response.responseCollection!!)
                        }
                        playListAdapter!!.notifyDataSetChanged()
                        run {
                            // A short page ends paging. For example, 7 items on page 3 set
                            // isDataAvailable to false. A full page of 10 keeps paging, and a
                            // later empty page then stops it.
                            if (response.responseCollection!!.size < 10) {
                                isDataAvailable = false
                            }
                        }
                        (rootView as ViewGroup).getChildAt(0).visibility = View.VISIBLE
                    } else if (response.responseStatus == -2) {
                        (rootView as ViewGroup).getChildAt(0).visibility = View.GONE
                        // For status -2 the server message is shown as an error. The return skips
                        // the page increment and leaves isLoading true, so onRetry asks for the
                        // same page.
                        showErrorLayout(
                            response.responseMessage!!,
                            rootView as ViewGroup
                        )
                        return
                    } else {
                        // Any other status stops further paging, but the page still advances and
                        // isLoading is cleared below.
                        isDataAvailable = false
                    }
                    pageNumber += 1
                    isLoading = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the list and the page and drops the cached instance, so the next newInstance
        // builds a new fragment.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mMessageReceiver)
        rootView = null
        list.clear()
        pageNumber = 1
        playListFragment = null
        super.onDestroy()
    }

    override fun onRetry() {
        getPlayList()
    }

    /**
     * Resets to page 1 and allows paging again. isLoading blocks the scroll listener until that
     * page answers.
     */
    fun refreshPlayList() {
        isLoading = true
        pageNumber = 1
        isDataAvailable = true
        getPlayList()
    }
}
