/*
 * Builds a category screen once per fragment instance and fills it from two view-model calls in
 * order: first the tab list, then the category details for the selected tab and filter. Details
 * arrive in pages. The song list's scroll listener asks for the next page near its end, and
 * pageNumber, isDataAvailable and isLoading decide whether a request may go out. Choosing a tab or
 * a filter clears both lists and starts again at page 1. Chapters and songs come in one response,
 * and whenever any chapters exist the expandable chapter list is shown instead of the song list.
 */
package io.androidm.alafasy.details.category_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.androidm.alafasy.R
import io.androidm.alafasy.home.search.showSongSheet
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.details.category_details.short_list.ShortAdapter
import io.androidm.alafasy.details.category_details.tab_list.OTabSelector
import io.androidm.alafasy.details.category_details.tab_list.TabAdapter
import io.androidm.alafasy.details.category_details.tab_list.TabDetails
import io.androidm.alafasy.details.category_details.tab_list.TabListReq
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.home_fragment.category.Chapter
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AppPreferences

/**
 * One category: its tabs and sort filters, then either its book chapters (expandable) or its songs
 * a page at a time. Reads the "CAT_ID" argument.
 */
class CategoryDetailsFragment : BaseFragment(), OTabSelector {
    /**
     * Set only through newInstance; the back button dereferences it with !!, so a fragment built
     * another way crashes on back.
     */
    private var updateFragment: OnFragmentTranjaction? = null
    private var rootView: View? = null
    private var viewModel: CategoryDetailsViewModel? = null
    private val tabs = ArrayList<TabDetails>()
    private val filters = ArrayList<TabDetails>()
    private val chapters = ArrayList<Chapter>()
    val songs = ArrayList<SongDetails>()
    private var tabAdapter: TabAdapter? = null
    private var songAdapter: PlayListSongAdaptor? = null
    private var bookAdapter: BookDetailsExpandableAdapter? = null
    /**
     * Taken from the CAT_ID argument when the view is first built.
     */
    private var categoryId = ""
    /**
     * Stays 0 when the tab list is empty or fails; filterId stays 0 until a sort option is chosen.
     */
    private var tabId = 0
    private var filterId = 0
    /**
     * The next page to request. It goes up by one after every details response, failed or not, and
     * reload sets it back to 1.
     */
    var pageNumber = 1
    /**
     * Turned false by a failed response or by a page with no chapters and no songs, which stops
     * scroll paging until reload.
     */
    var isDataAvailable = true
    /**
     * True while a details request is pending, so scrolling does not send a second one.
     */
    var isLoading = false

    companion object {
        fun newInstance(updateFragment: OnFragmentTranjaction): Fragment {
            val fragment = CategoryDetailsFragment()
            fragment.updateFragment = updateFragment
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView survives when the view is destroyed and rebuilt, such as on return from the
        // back stack. The screen, its lists and the paging state are therefore built only once,
        // and later calls just return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_category_details, container, false)
            // The fragment needs a CAT_ID argument; without one the !! throws.
            categoryId = arguments!!.getString("CAT_ID")!!
            rootView!!.findViewById<View>(R.id.backImg).setOnClickListener {
                updateFragment!!.removeFragmentToBackStack(this)
            }
            val tabList = rootView!!.findViewById<RecyclerView>(R.id.tabList)
            tabList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tabAdapter = TabAdapter(context!!, tabs, this)
            tabList.adapter = tabAdapter
            val shortList = rootView!!.findViewById<RecyclerView>(R.id.shortListRv)
            shortList.layoutManager = LinearLayoutManager(context)
            shortList.adapter = ShortAdapter(context!!, filters, this)
            rootView!!.findViewById<View>(R.id.shortLayout).setOnClickListener {
                // Tapping the sort header shows or hides the filter list.
                shortList.visibility = if (shortList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            bookAdapter = BookDetailsExpandableAdapter(context!!, chapters, this)
            rootView!!.findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(bookAdapter)
            val songList = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
            songList.layoutManager = LinearLayoutManager(context)
            songAdapter = PlayListSongAdaptor(context!!, songs, this)
            songList.adapter = songAdapter
            songList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Loads the next page once the last visible row is within six of the end: with
                    // 20 rows loaded, reaching position 14 triggers it. isLoading is set first, so
                    // further scroll events are ignored until the response arrives.
                    if (isDataAvailable && !isLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 6) {
                        isLoading = true
                        getDetails()
                    }
                }
            })
            viewModel = ViewModelProviders.of(this).get(CategoryDetailsViewModel::class.java)
            getTabs()
        }
        return rootView!!
    }

    /**
     * The first tab starts selected; the details wait for the tabs so they load for that tab.
     */
    private fun getTabs() {
        val request = TabListReq()
        request.categoryId = categoryId
        request.cID = AppPreferences.getString(context!!, "USER_ID")
        viewModel!!.getCategoryDetailsTabing(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.categoryTabsResponse!!.observe(this) { response ->
            if (response.responseStatus == 1) {
                tabs.addAll(response.response.tabingList)
                filters.addAll(response.response.appFilter)
                // With no tabs, nothing is selected and tabId keeps 0.
                if (tabs.isNotEmpty()) {
                    tabs[0].isSelected = true
                    tabId = tabs[0].id
                }
                tabAdapter!!.notifyDataSetChanged()
                rootView!!.findViewById<RecyclerView>(R.id.shortListRv).adapter!!.notifyDataSetChanged()
            }
            // The sort header is hidden whenever there are no filters, including when the tab
            // request failed.
            rootView!!.findViewById<View>(R.id.shortLayout).visibility =
                if (filters.isEmpty()) View.GONE else View.VISIBLE
            // Details are requested whether or not the tabs loaded, so the screen still fills,
            // using tabId 0.
            getDetails()
        }
    }

    fun getDetails() {
        // Only the first page shows the progress overlay; later pages load behind the list.
        val progressBar = if (pageNumber == 1) showProgressBar() else null
        val request = CategoryDetailsRequest()
        request.appSession = AppPreferences.getString(context!!, "APP_SESSION")
        request.cId = AppPreferences.getString(context!!, "USER_ID")
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.categoryId = categoryId
        request.tabId = tabId
        request.filterId = filterId
        request.pageNo = pageNumber
        viewModel!!.getCategoryDetails(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.categoryDetailsResponse!!.observe(this) { response ->
            removeProgressBar(progressBar)
            val details = response.categoryDetails
            if (response.responseStatus == 1 && details != null) {
                // The header is filled from the first page only.
                if (pageNumber == 1) showHeader(details)
                val newChapters = details.chapters ?: ArrayList()
                val newSongs = details.songs ?: ArrayList()
                chapters.addAll(newChapters)
                songs.addAll(newSongs)
                // A page that adds nothing ends paging.
                if (newChapters.isEmpty() && newSongs.isEmpty()) isDataAvailable = false
            } else {
                isDataAvailable = false
            }
            bookAdapter!!.notifyDataSetChanged()
            songAdapter!!.notifyDataSetChanged()
            // Chapters take precedence. With 3 chapters and 10 songs, only the chapter list shows;
            // with 0 chapters and 10 songs, the song list shows; with neither, the no-data text
            // shows.
            rootView!!.findViewById<View>(R.id.expandableListView).visibility =
                if (chapters.isEmpty()) View.GONE else View.VISIBLE
            rootView!!.findViewById<View>(R.id.recyclerView).visibility =
                if (songs.isEmpty() || chapters.isNotEmpty()) View.GONE else View.VISIBLE
            rootView!!.findViewById<View>(R.id.tvNoDataFound).visibility =
                if (chapters.isEmpty() && songs.isEmpty()) View.VISIBLE else View.GONE
            pageNumber++
            isLoading = false
        }
    }

    private fun showHeader(details: CategoryDetails) {
        rootView!!.findViewById<TextView>(R.id.playListName).text = details.name
        rootView!!.findViewById<TextView>(R.id.descriptionTV).text = details.description
        // A missing total leaves only a space before the label.
        rootView!!.findViewById<TextView>(R.id.totalItemTv).text =
            "${details.totalRecord ?: ""} ${getString(R.string.total_record)}"
        Glide.with(this).load(details.images).placeholder(R.drawable.logo_black)
            .into(rootView!!.findViewById<ImageView>(R.id.categoryImg))
    }

    /**
     * A new tab or filter starts the list again from page 1.
     */
    private fun reload() {
        pageNumber = 1
        isDataAvailable = true
        // isLoading is set before the lists are cleared, so the scroll listener does not send a
        // second request for page 1.
        isLoading = true
        chapters.clear()
        songs.clear()
        getDetails()
    }

    override fun onTabSelect(position: Int) {
        // Leaves only the tapped tab selected.
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
        tabId = tabs[position].id
        tabAdapter!!.notifyDataSetChanged()
        reload()
    }

    override fun onShortClick(position: Int) {
        filterId = filters[position].id
        // The filter list closes after a choice.
        rootView!!.findViewById<View>(R.id.shortListRv).visibility = View.GONE
        reload()
    }

    override fun showSongDialog(songDetails: SongDetails, type: Int) {
        showSongSheet(songDetails, type, viewModel!!)
    }

    override fun showSongDialog(songDetails: SongDetails, tabNoSingleTon: Int, location: Int) {
        // Only location is passed on as the sheet type; tabNoSingleTon is ignored.
        showSongSheet(songDetails, location, viewModel!!)
    }

    override fun onDestroy() {
        // Drops the cached view so it is not held once the fragment is gone.
        rootView = null
        super.onDestroy()
    }
}

