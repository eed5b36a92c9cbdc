/*
 * Shows every category in a two-column grid, loading it page by page. getData asks
 * CategoryViewModel for pageNumber, and its observer appends each non-empty page. An empty or
 * failed page sets isDataAvailable to false, which stops further scroll-triggered loads. A local
 * broadcast receiver, live from onCreate to onDestroy, updates the download status or favourite
 * flag of a matching song inside the loaded categories. The activity also implements
 * OnFragmentTranjaction by stacking fragments over android.R.id.content.
 */
package io.androidm.alafasy.view_all.category

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.CategoryAdaptor
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.view.GridSpacingItemDecoration

import kotlinx.android.synthetic.main.activity_category_view_all.*

import java.util.ArrayList

class CategoryViewAllActivity : BaseActivity(), OnFragmentTranjaction {

    /**
     * Built over categoryList itself, so appending to that list and calling notifyDataSetChanged
     * is how pages and status changes reach the grid.
     */
    var categoryAdaptor: CategoryAdaptor? = null
    var categoryList: ArrayList<CategoryDetails> = ArrayList()
    /**
     * Set in onCreate; getData dereferences it with !!, so getData must not run before that.
     */
    private var categoryViewModel: CategoryViewModel? = null
    /**
     * Set after a scroll-triggered getData and cleared when a response arrives, so scrolling
     * cannot start a second request while one is pending.
     */
    var isLoading = false
    /**
     * Starts at 1 and grows only after a response with status 1, including an empty one.
     */
    var pageNumber = 1
    /**
     * Never set back to true here, so once paging stops it stays stopped for this activity.
     */
    var isDataAvailable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_view_all)
        // Registration is not tied to start or stop, so broadcasts arriving while the activity is
        // in the background still change categoryList.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
        )
        backImg.setOnClickListener {
            finish()
        }
        playListName.text = resources.getString(R.string.category)
        catListRv.layoutManager = GridLayoutManager(this, 2)
        // includeEdge is false, so with two columns each column gives half of the _9sdp gap to the
        // inner side. There is no outer margin, and only rows after the first get a top gap.
        catListRv.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen._9sdp).toInt(),
                false
            )
        )
        categoryAdaptor = CategoryAdaptor(this, categoryList, this)
        catListRv.adapter = categoryAdaptor
        categoryViewModel = ViewModelProviders.of(this)[CategoryViewModel::class.java]
        // getData fetches page 1. loadMoreData only attaches the listener that fetches later
        // pages.
        getData()
        loadMoreData()
    }

    // Requests the next page once the list is scrolled close to its end
    private fun loadMoreData() {
        catListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 items loaded, reaching visible position 14 (20 - 6) or beyond
                // requests the next page, provided more data is expected and nothing is loading.
                val lastVisibleItem =
                    (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                if (isDataAvailable && !isLoading && lastVisibleItem >= (recyclerView.layoutManager as GridLayoutManager).itemCount - 6) {
                    getData()
                    isLoading = true
                }
            }

        })
    }

    fun getData() {
        // Only page 1 shows the blocking progress bar. The observer below captures this local so
        // it can remove it.
        var progressBar: View? = null
        if (pageNumber == 1)
            progressBar = showProgressBar()
        val songListRequest = SongListRequest()
        songListRequest.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        songListRequest.cid = AppPreferences.getString(this, "USER_ID")
        songListRequest.pageNo = pageNumber
        // categoryList is read right after this call, and !! throws if it is still null.
        categoryViewModel!!.getCategoryList(songListRequest, AppPreferences.getString(this, "LANGUAGE_ID"))

        // Every getData call registers one more observer, bound to this activity's lifecycle, and
        // each one runs the paging logic below whenever its LiveData emits.
        categoryViewModel!!.categoryList!!.observe(this, object : Observer<CategoryResponse?> {
            override fun onChanged(response: CategoryResponse?) {
                if (pageNumber == 1)
                    progressBar?.let { removeProgressBar(it) }
                // A null response throws here. A status other than 1 stops paging without
                // advancing pageNumber.
                if (response!!.responseStatus == 1) {
                    // Example: if page 2 brings 10 categories, they are appended and pageNumber
                    // becomes 3. If page 3 brings none, isDataAvailable turns false and pageNumber
                    // still becomes 4.
                    if (response.categories!!.size > 0) {
                        categoryList.addAll(response.categories!!)
                        categoryAdaptor!!.notifyDataSetChanged()
                    } else {
                        isDataAvailable = false
                    }
                    pageNumber++
                } else {
                    isDataAvailable = false
                }
                // Cleared on every outcome, so later scroll-triggered loads depend only on
                // isDataAvailable.
                isLoading = false
            }

        })
    }

    /**
     * Searches for the song whose id equals the broadcast id, through each category's chapter
     * songs or else its own songs. On the first match it writes the new state, redraws the whole
     * grid and returns, so later songs with the same id are untouched. Types other than the two
     * handled are ignored.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            if (type == "TYPE_ACTION_DOWNLOAD") {
                // Download status arrives as a string extra and is copied into downloaded_status.
                // status!! throws only when a match is found without it.
                val status = intent.getStringExtra("status")
                for (category in categoryList) {
                    // For downloads, chapters are searched only when the list is non-empty;
                    // otherwise the category's own songs are.
                    if (category.chapters != null && category.chapters!!.size > 0) {
                        for (chapter in category.chapters!!)
                            if (chapter.songs != null) {
                                for (songDetails in chapter.songs!!)
                                    // Every song visited needs a non-null id, or the !! throws
                                    // before any match.
                                    if (songDetails.id!! == id) {
                                        songDetails.downloaded_status = status!!
                                        categoryAdaptor!!.notifyDataSetChanged()
                                        return
                                    }

                            }
                    } else if (category.songs != null) {
                        for (songDetails in category.songs!!)
                            if (songDetails.id!! == id) {
                                songDetails.downloaded_status = status!!
                                categoryAdaptor!!.notifyDataSetChanged()
                                return
                            }

                    }
                }

            } else if (type == "TYPE_ACTION_FAVOURITE") {
                // Favourite state is a boolean extra that reads as false when absent.
                val status = intent.getBooleanExtra("status", false)
                for (category in categoryList) {
                    // Here any non-null chapters list, even an empty one, is searched in place of
                    // the category's own songs.
                    if (category.chapters != null) {
                        for (chapter in category.chapters!!)
                            if (chapter.songs != null) {
                                for (songDetails in chapter.songs!!)
                                    if (songDetails.id!! == id) {
                                        songDetails.isFavourite = status
                                        categoryAdaptor!!.notifyDataSetChanged()
                                        return
                                    }
                            }
                    } else if (category.songs != null) {
                        for (songDetails in category.songs!!)
                            if (songDetails.id!! == id) {
                                songDetails.isFavourite = status
                                categoryAdaptor!!.notifyDataSetChanged()
                                return
                            }
                    }
                }
            }
        }
    }
    // A category's details open over this list; back closes them.
    override fun addFragmentToBackStack(fragment: Fragment) {
        // add, rather than replace, leaves this activity's grid in place under the fragment, and
        // addToBackStack(null) lets a pop undo the add.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun removeFragmentToBackStack(fragment: Fragment) {
        // Undoes the latest addFragmentToBackStack transaction by popping the top back-stack
        // entry.
        supportFragmentManager.popBackStack()
    }

    override fun onDestroy() {
        // Balances the registration in onCreate; the singleton manager would otherwise keep
        // holding this receiver and, through it, the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }
}
