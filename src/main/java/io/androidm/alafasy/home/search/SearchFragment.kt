/*
 * Runs a two-stage search over one text field. Each edit clears the searched mark and asks for
 * hints, and the search key runs a full search whose sections replace the hints. The two
 * RecyclerViews share the screen, and the helpers toggle which one is visible; noDataFoundTxt
 * appears only for an empty full result. Hint answers are checked against the current text and
 * searchedText, so a late hint answer cannot cover the results. The fragment and its navigation
 * callback live in the companion and are shared by every caller of newInstance.
 */
package io.androidm.alafasy.home.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.search.search_hit.HintDetails
import io.androidm.alafasy.home.search.search_hit.HintRequest
import io.androidm.alafasy.home.search.search_hit.SearchHintAdapter
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.ResponseCollection
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.SearchSongForAddToPlayListReq
import io.androidm.alafasy.remote.local.AppPreferences

/**
 * Search tab: hints while typing (headerRv), the full result sections on the search key
 * (searchRecyclerView).
 */
class SearchFragment : BaseFragment() {

    /**
     * searchFragment is created on the first newInstance and reused from then on.
     * onFragmentTranjaction is overwritten on every call, and the adapters take whatever value it
     * holds when onCreateView runs.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var searchFragment: SearchFragment? = null
        var onFragmentTranjaction: OnFragmentTranjaction? = null

        fun newInstance(onFragmentTranjaction: OnFragmentTranjaction): SearchFragment {
            this.onFragmentTranjaction = onFragmentTranjaction
            if (searchFragment == null) {
                searchFragment = SearchFragment()
            }
            return searchFragment!!
        }
    }

    var rootView: View? = null
    private var viewModel: SearchSongViewModel? = null
    /**
     * Both adapters hold these lists, so they are cleared and refilled in place rather than
     * replaced.
     */
    private val hintList = ArrayList<HintDetails>()
    private val resultList = ArrayList<ResponseCollection>()
    private var hintAdapter: SearchHintAdapter? = null
    private var resultAdapter: SearchParrentAdaptor? = null
    /**
     * The text of the last full search, reset to null by any edit; hint answers for this text are
     * dropped.
     */
    private var searchedText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_search, container, false)
        viewModel = ViewModelProviders.of(this).get(SearchSongViewModel::class.java)
        hintAdapter = SearchHintAdapter(context!!, hintList, onFragmentTranjaction!!)
        resultAdapter = SearchParrentAdaptor(context!!, resultList, this, onFragmentTranjaction!!)
        rootView!!.findViewById<RecyclerView>(R.id.headerRv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = hintAdapter
        }
        rootView!!.findViewById<RecyclerView>(R.id.searchRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }
        val searchEdt = rootView!!.findViewById<AppCompatEditText>(R.id.search_songEdt)
        searchEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the mark, even one that restores the searched text, so hints for
                // that text can show again.
                searchedText = null
                rootView!!.findViewById<View>(R.id.clearTxtImg).visibility = if (s!!.isEmpty()) View.GONE else View.VISIBLE
                // Empty text shows an empty hint list without sending a request.
                if (s.isEmpty()) showHints(ArrayList()) else searchHint(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Empty text on the search key starts nothing.
        searchEdt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEdt.text!!.isNotEmpty()) {
                searchSong(searchEdt.text.toString())
            }
            // Returns true only for the search action, consuming it even when the text is empty;
            // other actions keep their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        rootView!!.findViewById<View>(R.id.clearTxtImg).setOnClickListener { searchEdt.setText("") }
        return rootView
    }

    /**
     * Reads the field's current text, which the observers use to discard stale answers.
     */
    private fun searchText() = rootView!!.findViewById<AppCompatEditText>(R.id.search_songEdt).text.toString()

    fun searchHint(text: String) {
        val hintRequest = HintRequest()
        hintRequest.searchText = text
        hintRequest.cId = AppPreferences.getString(context!!, "USER_ID")
        hintRequest.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        viewModel!!.searchHint(hintRequest, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        // Each observer keeps the text it was made for. For example, after typing "a" and then
        // "ab", the observer made for "a" does nothing because the field now reads "ab".
        viewModel!!.hintResponse!!.observe(viewLifecycleOwner) { response ->
            // An answer to an older text, or to a text already searched, is dropped.
            if (text == searchText() && text != searchedText && response.responseStatus == 1) {
                showHints(response.arrayList ?: ArrayList())
            }
        }
    }

    private fun showHints(hints: ArrayList<HintDetails>) {
        hintList.clear()
        hintList.addAll(hints)
        // The adapter receives the field's text each time the list changes.
        hintAdapter!!.searchText = searchText()
        hintAdapter!!.notifyDataSetChanged()
        // Hints take the screen, and the results and the no-data message are hidden.
        rootView!!.findViewById<View>(R.id.headerRv).visibility = View.VISIBLE
        rootView!!.findViewById<View>(R.id.searchRecyclerView).visibility = View.GONE
        rootView!!.findViewById<View>(R.id.noDataFoundTxt).visibility = View.GONE
    }

    fun searchSong(text: String) {
        // Set before the request so that hint answers still arriving for this text are dropped.
        searchedText = text
        val progressBar = showProgressBar()
        val request = SearchSongForAddToPlayListReq()
        request.searchText = text
        request.cId = AppPreferences.getString(context!!, "USER_ID")
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        viewModel!!.searchSong(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.searchSongResponse!!.observe(viewLifecycleOwner) { response ->
            removeProgressBar(progressBar)
            // Cleared even on failure, so a failed search shows an empty list with the no-data
            // text.
            resultList.clear()
            // The !! on responseCollection throws for status 1 with no collection. For example, a
            // section with 0 songs and 2 albums stays, while one with null songs and null albums
            // is left out.
            if (response.responseStatus == 1) {
                // Sections without items are left out.
                resultList.addAll(response.responseCollection!!.filter {
                    (it.songsList?.size ?: 0) > 0 || (it.albumList?.size ?: 0) > 0
                })
            }
            resultAdapter!!.searchText = text
            resultAdapter!!.notifyDataSetChanged()
            rootView!!.findViewById<View>(R.id.headerRv).visibility = View.GONE
            rootView!!.findViewById<View>(R.id.searchRecyclerView).visibility = View.VISIBLE
            val noData = rootView!!.findViewById<AppCompatTextView>(R.id.noDataFoundTxt)
            noData.visibility = if (resultList.isEmpty()) View.VISIBLE else View.GONE
            // The text is set on every answer, even while the view is hidden.
            noData.text = getString(R.string.no_result_found) + "\n" + getString(R.string.try_a_different_keyword)
        }
    }

    /**
     * tabNoSingleTon is not used; location becomes the sheet's position.
     */
    override fun showSongDialog(songDetails: SongDetails, tabNoSingleTon: Int, location: Int) {
        showSongSheet(songDetails, location, viewModel!!)
    }
}
