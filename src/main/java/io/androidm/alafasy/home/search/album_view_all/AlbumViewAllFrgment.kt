/*
 * Shows a paged list of albums for one search and loads further pages as the user scrolls.
 * newInstance stores the title, ids and search key in companion fields and returns one shared
 * fragment. onCreateView reads those fields, builds the adapter over albumList and asks for page
 * one. getData sends each request through AlbumViewModel and appends every successful page to
 * albumList, and the scroll listener from loadMoreData calls getData again near the end of the
 * list. pageNumber, isLoading and isDataAvailable are shared by these steps and decide which page
 * comes next and whether a request may start.
 */
package io.androidm.alafasy.home.search.album_view_all

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.search.AlbumAdpter
import io.androidm.alafasy.home.search.AlbumDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.home.search.media_view_all.SearchMediaRequest
import io.androidm.alafasy.remote.local.AppPreferences
import kotlinx.android.synthetic.main.media_ui.view.*

class AlbumViewAllFrgment : BaseFragment() {

    var rootView: View? = null
    private var albumViewModel: AlbumViewModel? = null
    var dialog: BottomSheetDialog? = null
    // Set when the scroll listener starts a page request and cleared when its answer arrives, so
    // scrolling cannot start a second request meanwhile.
    var isLoading = false
    private var albumAdopter: AlbumAdpter? = null
    private var albumList = ArrayList<AlbumDetails>()
    // The next page to request; it starts at 1 and rises by one after every answer.
    var pageNumber = 1
    // Turns false once a page comes back empty or with a status other than 1, which stops scroll
    // loading until onCreateView sets it again.
    var isDataAvailable = true

    fun getData() {
        var mLoading: View? = null
        // Only the first page shows the progress view; mLoading stays null for later pages.
        if (pageNumber == 1) {
            mLoading = showProgressBar()
        }

        val searchMediaRequest = SearchMediaRequest()
        searchMediaRequest.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        searchMediaRequest.cId = AppPreferences.getString(context!!, "USER_ID")
        searchMediaRequest.pageNo = pageNumber
        // searchId must hold an integer string, or toInt throws.
        searchMediaRequest.searchKeyId = searchId!!.toInt()
        searchMediaRequest.searchText = searchKey
        searchMediaRequest.albumId = albumId
        // albumSearch replaces the ViewModel's LiveData, so the observer below must be attached
        // after this call, to the new object.
        albumViewModel!!.albumSearch(searchMediaRequest,AppPreferences.getString(context!!, "LANGUAGE_ID"))
        albumViewModel!!.searhAlbumResponse!!.observe(this, object : Observer<AlbumResponse> {
            override fun onChanged(response: AlbumResponse?) {
                when (response!!.responseStatus) {
                    1 -> {
                        val list = response.albumList!!
                        if (list != null && list.size > 0) {

                            albumList.addAll(list)
                            albumAdopter!!.notifyDataSetChanged()
                        } else {
                            isDataAvailable = false
                        }
                    }
                    else -> {
                        isDataAvailable = false
                    }
                }
                // Removes the progress view that this call showed and captured in the closure;
                // pageNumber has not advanced yet, so the check matches the one made at the start.
                if (pageNumber == 1) {
                    removeProgressBar(mLoading)
                }
                // Advances even after a failed or empty page, so no page number is asked for
                // twice; after page 1 answers, the next call asks for page 2.
                pageNumber = pageNumber + 1
                isLoading = false
            }
        })

    }

    companion object {
        var title: String? = null
        var searchId: String? = null
        var albumId: String? = null
        var searchKey: String? = null

        var onFragmentTranjaction: OnFragmentTranjaction? = null

        @SuppressLint("StaticFieldLeak")
        var albumViewAllFragment: AlbumViewAllFrgment? = null

        fun newInstance(
            onFragmentTranjaction: OnFragmentTranjaction,
            title: String,
            id: String,
            searchKey: String,
            albumId: String
        ): AlbumViewAllFrgment {

            // getData and onCreateView read these static fields later, so they must be set before
            // the fragment's view is made.
            this.title = title
            this.searchId = id
            this.searchKey = searchKey
            this.albumId = albumId

            // The fragment is created once and reused for later searches until it is destroyed
            if (albumViewAllFragment == null) {
                this.onFragmentTranjaction = onFragmentTranjaction
                albumViewAllFragment = AlbumViewAllFrgment()
            }
            return albumViewAllFragment!!
        }
    }

    override fun getUserVisibleHint(): Boolean {

        // Each read of the visibility hint resets paging to page one and empties albumList.
        pageNumber = 1
        albumList.clear()
        return super.getUserVisibleHint()
    }
    fun  loadMoreData(){
        // Added on every onCreateView, to the view that was just inflated.
        rootView!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val mLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition()
                // Request the next page when scrolling gets within 6 items of the end
                if (isDataAvailable) {
                    if (!isLoading) {
                        // With 20 items loaded, the next page is requested once the last visible
                        // position reaches 14.
                        if (pastVisiblesItems >= mLayoutManager.itemCount - 6) {
                            getData()
                            isLoading = true
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.media_ui, container, false)
        val layoutManager = LinearLayoutManager(context!!)
        rootView!!.recyclerView.layoutManager = layoutManager
        rootView!!.backImg.setOnClickListener{
            onFragmentTranjaction!!.removeFragmentToBackStack(this@AlbumViewAllFrgment)
        }

        rootView!!.playListName.visibility = View.GONE
        rootView!!.titleTextView.text = title

        // The adapter holds the same albumList instance that getData appends to, so
        // notifyDataSetChanged shows the new rows; newInstance must already have set searchKey and
        // searchId.
        albumAdopter =AlbumAdpter(context!!,this@AlbumViewAllFrgment.albumList, onFragmentTranjaction!!, searchKey!!, searchId!!)
        rootView!!.recyclerView.adapter = albumAdopter
        // Scoped to this fragment, so the same ViewModel comes back for as long as the fragment
        // lives.
        albumViewModel = ViewModelProviders.of(this).get(AlbumViewModel::class.java)

        pageNumber = 1
        isDataAvailable = true
        getData()
        loadMoreData()

        return rootView!!
    }

    override fun onResume() {
        // A view just made (its first page not yet answered) starts from page one with an empty
        // list; returning from the background keeps the rows and pages already loaded.
        if (pageNumber == 1) albumList.clear()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the next newInstance build a new fragment, with the callback of the host that asks.
        albumViewAllFragment = null
    }



}
