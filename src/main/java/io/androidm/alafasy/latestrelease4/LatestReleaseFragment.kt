/*
 * Pages a song list from LatestReleaseViewModel into a RecyclerView under the recently_played
 * title. onCreateView builds the view once and asks for page 1. A scroll listener asks for the
 * next page as the end nears. Each getData call sends the stored phone number, user id and
 * pageNumber, then appends the songs it observes to latestReleaseList. The companion keeps one
 * instance for getOrCreate until onDestroy clears it.
 */
package io.androidm.alafasy.latestrelease4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.search.showSongSheet
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AppPreferences

/**
 * "Recently played - view all": the user's recent songs a page at a time, like the other view-all
 * lists.
 */
class LatestReleaseFragment : BaseFragment() {
    private var rootView: View? = null
    private var viewModel: LatestReleaseViewModel? = null
    private var adapter: PlayListSongAdaptor? = null
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged is how
     * each new page reaches the screen.
     */
    val latestReleaseList = ArrayList<SongDetails>()
    /**
     * The page to ask for next, starting at 1; only page 1 shows a progress bar.
     */
    var pageNumber = 1
    var isDataAvailable = true
    var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated once per instance; a later onCreateView returns the kept view, so
        // the list, page and listeners are not rebuilt or reloaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment__play_list_song, container, false)
            rootView!!.findViewById<TextView>(R.id.titleTextView).setText(R.string.recently_played)
            rootView!!.findViewById<View>(R.id.playListName).visibility = View.GONE
            rootView!!.findViewById<View>(R.id.backImg).setOnClickListener {
                // transaction is set by getOrCreate, so that must have run before the back image
                // is tapped.
                transaction!!.removeFragmentToBackStack(this)
            }
            val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = PlayListSongAdaptor(context!!, latestReleaseList, this)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Loads ahead once the last visible row is within six of the end: with 20
                    // rows, index 14 triggers (14 >= 20 - 6). Setting isLoading first holds back
                    // further scroll events until the answer arrives.
                    if (isDataAvailable && !isLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 6) {
                        isLoading = true
                        getData()
                    }
                }
            })
            viewModel = ViewModelProviders.of(this).get(LatestReleaseViewModel::class.java)
            getData()
        }
        return rootView!!
    }

    fun getData() {
        // Later pages load with no bar, so null is handed on to removeProgressBar.
        val progressBar = if (pageNumber == 1) showProgressBar() else null
        val request = SongListRequest()
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.pageNo = pageNumber
        viewModel!!.loadLatestRelease(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.getLatestRelease()!!.observe(this) { latestRelease ->
            removeProgressBar(progressBar)
            val songs = latestRelease.latestRelease
            // A status other than 1, or a null or empty page, sets isDataAvailable to false, and
            // the scroll listener asks for no more pages; pageNumber still advances.
            if (latestRelease.responseStatus == 1 && songs != null && songs.isNotEmpty()) {
                latestReleaseList.addAll(songs)
                adapter!!.notifyDataSetChanged()
            } else {
                isDataAvailable = false
            }
            pageNumber++
            isLoading = false
        }
    }

    override fun showSongDialog(songDetails: SongDetails, type: Int) {
        showSongSheet(songDetails, type, viewModel!!)
    }

    override fun onDestroy() {
        // Clearing the static reference makes the next getOrCreate build a new fragment.
        instance = null
        rootView = null
        super.onDestroy()
    }

    companion object {
        var instance: LatestReleaseFragment? = null
        var transaction: OnFragmentTranjaction? = null

        fun getOrCreate(updateFragment: OnFragmentTranjaction): LatestReleaseFragment {
            // The transaction is replaced on every call, even when the kept instance is returned.
            transaction = updateFragment
            if (instance == null) {
                instance = LatestReleaseFragment()
            }
            return instance!!
        }
    }
}
