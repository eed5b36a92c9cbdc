/*
 * Lets the user search songs and add them to, or remove them from, the playlist named by the
 * "playListId" extra. Each search or toggle builds a request from the stored user id, mobile
 * number and language id, asks PlaylistViewModel to start the call, then observes the LiveData the
 * view model has just replaced. Search results go into responseCollections, which the
 * ExpandableListView adapter reads directly, so each change to that list is followed by
 * notifyDataSetChanged. The songAdded flag decides the result code and whether a
 * "REFRESH_PLAYLIST" local broadcast is sent when the screen closes. viewModel is assigned in
 * onCreate before the first searchSongs call, which needs it.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSonToPlayListListener
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.AddSongToPlaylistAdapter
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.ResponseCollection
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.SearchSongForAddToPlayListReq
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils

class AddSongPlayListActivity : BaseActivity(), AddSonToPlayListListener {
    /**
     * True once the server confirms a toggle, or when the caller passed isPlayListCreated; the
     * back and done handlers read it.
     */
    private var songAdded = false
    /**
     * Taken from the search box only when a search returns status 1, so the text watcher reruns
     * the search only when the box is cleared after a search that had text, not on every empty
     * edit.
     */
    var hasSearchText = false
    private lateinit var adapter: AddSongToPlaylistAdapter
    private lateinit var viewModel: PlaylistViewModel
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private val responseCollections = arrayListOf<ResponseCollection>()

    /**
     * Sends an add or remove request for songId, with isAdd choosing which; groupPosition and
     * childPosition are ignored because the row is found again by songId.
     */
    override fun onAdd(groupPosition: Int, childPosition: Int, songId: String, isAdd: Boolean) {
        val progressBar = showProgressBar()
        val addSongToPlayListRequest = AddSongToPlayListRequest()
        val userID = AppPreferences.getString(this, "USER_ID")
        val mobileNumber = AppPreferences.getString(this, "MOBILE_NUMBER")
        addSongToPlayListRequest.cId = userID
        addSongToPlayListRequest.phoneNo = mobileNumber
        addSongToPlayListRequest.playListId = intent.getStringExtra("playListId")
        addSongToPlayListRequest.songId = songId
        addSongToPlayListRequest.isSongAdd = isAdd
        viewModel.addSongIntoPlaylist(
            addSongToPlayListRequest,
            AppPreferences.getString(this, "LANGUAGE_ID")
        )
        // Each call swaps in a new LiveData and adds another observer bound to this activity. The
        // callback uses the songId captured for this tap.
        viewModel.addSongIntoPlaylistResponse!!.observe(this, { response ->
            removeProgressBar(progressBar)
            showToast(response!!.responseMessage!!)
            response.responseStatus?.let { 
                if (it == 1) {
                    // The row is found by its song id, as a newer search may have reloaded
                    // responseCollections since the tap. Its flag changes only when the server
                    // reports status 1.
                    responseCollections.flatMap { it.songsList.orEmpty() }.filter { it.id == songId }.forEach {
                        it.isAddToPlaylist = isAdd
                    }
                    // Removals count too, so any confirmed toggle makes leaving report RESULT_OK
                    // and broadcast.
                    songAdded = true
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * System back reports RESULT_OK and broadcasts only after a change; otherwise the default
     * result is kept.
     */
    override fun onBackPressed() {
        if (songAdded) {
            setResult(RESULT_OK)
            broadcastRefresh()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_song_playlist)
        // A playlist that was just created counts as changed before any song is added, so leaving
        // still triggers the refresh.
        if (intent.getBooleanExtra("isPlayListCreated", false)) {
            songAdded = true
        }
        findViewById<AppCompatTextView>(R.id.playListName).apply {
            text = intent.getStringExtra("PlayListName")
            visibility = View.VISIBLE
        }
        val doneBtn: TextView = findViewById(R.id.doneBtn)
        doneBtn.visibility = View.VISIBLE
        adapter = AddSongToPlaylistAdapter(this, responseCollections, this)
        findViewById<ExpandableListView>(R.id.songData).setAdapter(adapter)
        viewModel = ViewModelProviders.of(this).get(PlaylistViewModel::class.java)
        // Loads results as soon as the screen opens, using whatever text the box holds at that
        // point.
        searchSongs()
        findViewById<AppCompatEditText>(R.id.search_songEdt).apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findViewById<AppCompatEditText>(R.id.search_songEdt).clearFocus()
                    val imm: InputMethodManager?
                    imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        findViewById<AppCompatEditText>(R.id.search_songEdt).windowToken,
                        0
                    )
                    searchSongs()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        findViewById<AppCompatEditText>(R.id.search_songEdt).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the box after a search with text reloads the list for empty text;
                    // typing itself never searches.
                    if (s!!.length == 0 && hasSearchText) {
                        searchSongs()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // Offline taps only show a toast and keep the screen open. With an "isFinish" extra, the
        // result follows songAdded; without it, the result is RESULT_OK and the broadcast is sent
        // even if nothing changed.
        doneBtn.setOnClickListener {
            if (!Utils.isOnline(this@AddSongPlayListActivity)) {
                AppUtils.showToast(
                    this@AddSongPlayListActivity, getString(R.string.check_your_internet_connection_or_try_again)
                )
                return@setOnClickListener
            }
            if (intent.hasExtra("isFinish")) {
                if (songAdded) {
                    broadcastRefresh()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } else {
                broadcastRefresh()
                setResult(RESULT_OK)
                finish()
            }
        }
        // Unlike the done button, there is no connectivity check, and without "isFinish" the
        // broadcast goes out only when songAdded is true, while the result is still RESULT_OK.
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            if (intent.hasExtra("isFinish")) {
                if (songAdded) {
                    broadcastRefresh()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } else {
                if (songAdded) {
                    broadcastRefresh()
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Sends the current box text as the query and observes the new LiveData. On status 1 it
     * replaces the list and shows either the results or the error layout. The progress bar is
     * removed whatever the status.
     */
    fun searchSongs() {
        val progressBar = showProgressBar()
        val searchSongForAddToPlayListReq = SearchSongForAddToPlayListReq()
        val userID = AppPreferences.getString(this, "USER_ID")
        val mobileNumber = AppPreferences.getString(this, "MOBILE_NUMBER")
        searchSongForAddToPlayListReq.cId = userID
        searchSongForAddToPlayListReq.phoneNo = mobileNumber
        searchSongForAddToPlayListReq.searchText =
            findViewById<AppCompatEditText>(R.id.search_songEdt).text.toString()
        searchSongForAddToPlayListReq.playListId = intent.getStringExtra("playListId")
        viewModel.searchSong(
            searchSongForAddToPlayListReq,
            AppPreferences.getString(this, "LANGUAGE_ID")
        )

        viewModel.searchSongResponse!!.observe(this, { response ->
            response!!.responseStatus?.let {
                if (it == 1) {
                    responseCollections.clear()
                    // Records whether the results came from a search with text, checked at the
                    // time the response arrives.
                    hasSearchText =
                        !findViewById<AppCompatEditText>(R.id.search_songEdt).text!!.isEmpty()
                    responseCollections.addAll(response.responseCollection!!)
                    // An empty result is a first group with id "1" and no songs. For example, a
                    // search for xyz that returns [{id:"1", songsList:[]}] hides the list and
                    // shows the no-data text followed by "xyz" in quotes. The response must hold
                    // at least one group, because index 0 is read unconditionally.
                    if (responseCollections[0].id!! == "1" && responseCollections[0].songsList!!.size == 0) {
                        findViewById<ExpandableListView>(R.id.songData).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llErrorLayout).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.noDataFoundTxt).text =
                            "${getString(R.string.no_data_search)} \"${findViewById<AppCompatEditText>(R.id.search_songEdt).text}\""
                    } else {
                        findViewById<ExpandableListView>(R.id.songData).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llErrorLayout).visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                    // The first group is expanded after every successful load, so its songs show
                    // without a tap.
                    findViewById<ExpandableListView>(R.id.songData).expandGroup(0)
                }
            }
            removeProgressBar(progressBar)
        })
    }

    // Tells other screens that the playlist contents changed
    private fun broadcastRefresh() {
        val broadcast = Intent("REFRESH_PLAYLIST")
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
    }

    /**
     * Returns the same list the adapter reads, not a copy, so a caller that changes it also
     * changes what is shown.
     */
    fun getList(): ArrayList<ResponseCollection> {
        return this.responseCollections
    }
}
