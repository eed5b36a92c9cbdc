/*
 * Shows categories in a two-column grid loaded page by page, and keeps each listed song's download
 * and favourite flags in step with local broadcasts. onCreateView builds the view once, registers
 * the receiver, wires the adapter and view model, fetches the first page and attaches a scroll
 * listener that fetches more near the end of the grid. getData fills a request from stored
 * preferences, asks the view model for a page and observes the result, appending it to
 * categoryList, which the adapter and the receiver share. onRetry restarts from page 1, and
 * onDestroy clears the static reference and unregisters the receiver.
 */
package io.androidm.alafasy.view_all.category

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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.RetryListener
import io.androidm.alafasy.home.home_fragment.CategoryAdaptor
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.view.GridSpacingItemDecoration
import io.androidm.alafasy.view.RtlGridSpacingItemDecoration

class CategoryViewAllFragment : BaseFragment(), RetryListener {
    var categoryAdaptor: CategoryAdaptor? = null
    private var categoryViewModel: CategoryViewModel? = null
    /**
     * Set after a scroll-triggered request and cleared when any response arrives, so further
     * scrolling cannot request the same page again meanwhile.
     */
    var isLoading = false
    var rootView: View? = null
    /**
     * Handed to the adapter by reference; pages are only appended, so the adapter and the
     * broadcast receiver always see the same items.
     */
    var categoryList = ArrayList<CategoryDetails>()
    /**
     * Next page to request; it advances only on a successful response, and the value 1 also
     * decides whether the progress bar and the error layout are shown.
     */
    var pageNumber = 1
    /**
     * Turned off by an empty page or a failed response, which stops scroll paging until onRetry
     * turns it back on.
     */
    var isDataAvailable = true

    companion object {
        @SuppressLint("StaticFieldLeak")
        var categoryViewAllFragment: CategoryViewAllFragment? = null
        var updateFragment: OnFragmentTranjaction? = null
        /**
         * The listener is kept in the companion, so the latest newInstance call sets it for every
         * instance.
         */
        fun newInstance(updateFragment: OnFragmentTranjaction): CategoryViewAllFragment {
            this.updateFragment = updateFragment
            categoryViewAllFragment = CategoryViewAllFragment()
            return categoryViewAllFragment!!
        }
    }

    // Applies download / favourite state changes broadcast for a song to the listed categories
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val msgId = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            if (type!! == "TYPE_ACTION_DOWNLOAD") {
                val status = intent.getStringExtra("status")
                // The labelled break ends the whole search at the first matching song, so a song
                // listed under several categories is updated only in the first one.
                loop@ for (category in categoryList) {
                    // Songs sit under chapters when a category has a non-empty chapter list;
                    // otherwise they are read from the category itself.
                    if (category.chapters != null && category.chapters!!.size > 0) {
                        for (chapter in category.chapters!!) {
                            if (chapter.songs == null) continue
                            for (song in chapter.songs!!) {
                                if (song.id!! == msgId) {
                                    song.downloaded_status = status
                                    // The whole list is refreshed because the position of the
                                    // nested song in the grid is not tracked.
                                    categoryAdaptor!!.notifyDataSetChanged()
                                    break@loop
                                }
                            }
                        }
                    } else if (category.songs != null) {
                        for (song in category.songs!!) {
                            if (song.id!! == msgId) {
                                song.downloaded_status = status
                                categoryAdaptor!!.notifyDataSetChanged()
                                break@loop
                            }
                        }
                    }
                }
            } else if (type == "TYPE_ACTION_FAVOURITE") {
                // A missing status extra counts as not favourite.
                val status = intent.getBooleanExtra("status", false)
                loop@ for (category in categoryList) {
                    // Unlike the download branch, an empty but non-null chapter list is still
                    // taken here, so that category's direct songs are not searched.
                    if (category.chapters != null) {
                        for (chapter in category.chapters!!) {
                            if (chapter.songs == null) continue
                            for (song in chapter.songs!!) {
                                if (song.id!! == msgId) {
                                    song.isFavourite = status
                                    categoryAdaptor!!.notifyDataSetChanged()
                                    break@loop
                                }
                            }
                        }
                    } else if (category.songs != null) {
                        for (song in category.songs!!) {
                            if (song.id!! == msgId) {
                                song.isFavourite = status
                                categoryAdaptor!!.notifyDataSetChanged()
                                break@loop
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is cached across view recreation, so returning to this fragment skips the
        // setup, the receiver registration and the first fetch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_all_list, container, false)
            LocalBroadcastManager.getInstance(context!!).registerReceiver(
                mMessageReceiver,
                IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
            )

            val backImg = rootView!!.findViewById<ImageView>(R.id.backImg)
            backImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateFragment!!.removeFragmentToBackStack(this@CategoryViewAllFragment)
                }
            })

            val playListName = rootView!!.findViewById<TextView>(R.id.playListName)
            playListName.text = ""

            val tvCategories = rootView!!.findViewById<TextView>(R.id.tvCategories)
            tvCategories.text = resources.getString(R.string.categories)

            val layoutManager = GridLayoutManager(context!!, 2)
            rootView!!.findViewById<RecyclerView>(R.id.catListRv).setLayoutManager(layoutManager)
            // A stored language id of "2" selects the right-to-left spacing decoration; both
            // decorations use a span of 2 to match the grid.
            if (AppPreferences.getString(activity!!, "LANGUAGE_ID") == "2") {
                rootView!!.findViewById<RecyclerView>(R.id.catListRv).addItemDecoration(
                    RtlGridSpacingItemDecoration(
                        2,
                        resources.getDimension(R.dimen.margin_size).toInt(), false
                    )
                )
            } else {
                rootView!!.findViewById<RecyclerView>(R.id.catListRv).addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        resources.getDimension(R.dimen.margin_size).toInt(), false
                    )
                )
            }

            // The adapter gets categoryList itself, so addAll followed by notifyDataSetChanged is
            // enough to show each new page.
            categoryAdaptor = CategoryAdaptor(context!!, categoryList, updateFragment!!)
            rootView!!.findViewById<RecyclerView>(R.id.catListRv).setAdapter(categoryAdaptor)
            // The view model has to exist before getData, which dereferences it.
            categoryViewModel = ViewModelProviders.of(this).get(
                CategoryViewModel::class.java
            )
            getData()
            loadMoreData()
        }
        setRetryListener(this)
        return rootView!!
    }

    private fun loadMoreData() {
        rootView!!.findViewById<RecyclerView>(R.id.catListRv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val mLayoutManager = recyclerView.layoutManager as GridLayoutManager
                    val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                    // With 20 items loaded, reaching position 14 (20 - 6) asks for the next page.
                    if (isDataAvailable && !isLoading) if (lastVisibleItemPosition >= mLayoutManager.itemCount - 6) {
                        getData()
                        isLoading = true
                    }
                }
            })
    }

    fun getData() {
        var progressBar: View? = null
        // Only the first page shows a progress bar; it is kept in a local so the observer can
        // remove that same view.
        if (pageNumber == 1) progressBar = showProgressBar()
        val songListRequest = SongListRequest()
        songListRequest.phoneNo =
            AppPreferences.getString(context!!, "MOBILE_NUMBER")
        songListRequest.cid = AppPreferences.getString(context!!, "USER_ID")
        songListRequest.pageNo = pageNumber

        // Each call replaces the view model's LiveData, so a fresh observer is attached to the new
        // one on every page.
        categoryViewModel!!.getCategoryList(
            songListRequest,
            AppPreferences.getString(context!!, "LANGUAGE_ID")
        )
        categoryViewModel!!.categoryList!!
            .observe(this, object :
                Observer<CategoryResponse?> {
                override fun onChanged(categoryResponse: CategoryResponse?) {
                    if (pageNumber == 1) progressBar?.let { removeProgressBar(it) }
                    // A status of 1 shows the content, appends the page and advances pageNumber;
                    // any other status stops paging.
                    if (categoryResponse!!.responseStatus != null && categoryResponse.responseStatus == 1) {
                        (rootView as ViewGroup).getChildAt(0).visibility = View.VISIBLE
                        // An empty page marks the end of the data without undoing the page
                        // increment.
                        if (categoryResponse!!.categories!!.size > 0) {
                            categoryList.addAll(categoryResponse!!.categories!!)
                            categoryAdaptor!!.notifyDataSetChanged()
                        } else isDataAvailable = false
                        pageNumber = pageNumber + 1
                    } else isDataAvailable = false
                    // After a success pageNumber is already 2, so this runs only when the first
                    // page failed, hiding the content and showing the response message for a
                    // status of -500.
                    if (pageNumber == 1) if (categoryResponse.responseStatus != null && categoryResponse.responseStatus == -500) {
                        (rootView as ViewGroup).getChildAt(0).visibility = View.GONE
                        showErrorLayout(
                            categoryResponse.responseMessage!!,
                            rootView as ViewGroup
                        )
                    }
                    // Cleared whatever the outcome, so scrolling can fetch again while
                    // isDataAvailable is still true.
                    isLoading = false
                }
            })
    }

    override fun onDestroy() {
        // Drops the static reference so the destroyed fragment is no longer held by the companion.
        categoryViewAllFragment = null
        rootView = null
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onRetry() {
        // Resetting to page 1 brings back the progress bar and the first-page error handling, and
        // paging, which the failure turned off.
        pageNumber = 1
        isDataAvailable = true
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
