/*
 * Screen that names and creates a playlist through CreatePlayListViewModel. Tapping continue
 * checks the text, shows a loader, builds a CreatePlayListRequest from stored preferences, and
 * observes the new LiveData. On success, a launch with isAddSongInPlayList adds the intent's
 * songId to the new playlist and then finishes with RESULT_OK. Any other launch finishes with
 * RESULT_OK and opens AddSongPlayListActivity for that playlist.
 */
package io.androidm.alafasy.playlist.create_playlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.AddSongPlayListActivity
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.remote.local.AppPreferences

import kotlinx.android.synthetic.main.activity_create_playlist.*

class CreatePlaylistActivity : BaseActivity() {
    private var createPlayListViewModel: CreatePlayListViewModel? = null
    var addSongToPlayListRequest: AddSongToPlayListRequest? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_playlist)
        // ViewModelProviders ties the ViewModel to this activity, so it outlives configuration
        // changes.
        createPlayListViewModel = ViewModelProviders.of(this)[CreatePlayListViewModel::class.java]


        continueBtn.setOnClickListener(View.OnClickListener {
            // Only an empty field is rejected, so a name made only of spaces still goes through.
            if (playListEdt.text.toString().length == 0) {
                Toast.makeText(this@CreatePlaylistActivity, getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            // The loader is removed inside the observer, after either outcome of the create call.
            val loaderDialog = showProgressBar()
            val createPlayListRequest = CreatePlayListRequest()
            createPlayListRequest.cId = AppPreferences.getString(this, "USER_ID")
            createPlayListRequest.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
            createPlayListRequest.playListName = playListEdt.text.toString()
            createPlayListViewModel!!.cratePlayList(createPlayListRequest, AppPreferences.getString(this@CreatePlaylistActivity, "LANGUAGE_ID"))
            // Each tap makes a fresh LiveData in the ViewModel, so the observer has to be attached
            // after cratePlayList runs.
            createPlayListViewModel!!.cratePlayListResponse!!.observe(this, Observer<PlayListCreateResponse> { playListCreateResponse ->
                if (playListCreateResponse.responseStatus != null && playListCreateResponse.responseStatus == 1) {
                    // When opened to add a song, the new playlist receives that song right away
                    if (intent.getBooleanExtra("isAddSongInPlayList", false)) {
                        // A success response has to carry Response.pId, because the !! here throws
                        // when it is null.
                        addSongToPlayListApi(playListCreateResponse.response!!.pId!!)
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                        // finish() only schedules the close, so startActivity still runs. The next
                        // screen gets the typed name, the new id and isPlayListCreated set to
                        // true.
                        startActivity(Intent(this@CreatePlaylistActivity, AddSongPlayListActivity::class.java).putExtra("PlayListName", playListEdt.getText().toString()).putExtra("playListId", playListCreateResponse.response!!.pId).putExtra("isPlayListCreated", true))
                    }
                } else {
                    // On failure, responseMessage has to be non-null or the !! throws.
                    showToast(playListCreateResponse.responseMessage!!)
                }
                removeProgressBar(loaderDialog)
            })
        })
        backImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    private fun addSongToPlayListApi(playListId: String) {
        // Built once and reused on later calls, so the song stays that of the first attempt; the
        // playlist is the one just created.
        if (addSongToPlayListRequest == null) {
            addSongToPlayListRequest = AddSongToPlayListRequest()
            addSongToPlayListRequest!!.cId = AppPreferences.getString(this, "USER_ID")
            addSongToPlayListRequest!!.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
            addSongToPlayListRequest!!.songId = intent.getStringExtra("songId")
            addSongToPlayListRequest!!.isSongAdd = true
        }
        // Set on every call, so the request targets the playlist that was passed in.
        addSongToPlayListRequest!!.playListId = playListId
        createPlayListViewModel!!.addSongIntoPlaylist(addSongToPlayListRequest!!, AppPreferences.getString(this, "LANGUAGE_ID"))
        // As with creation, the LiveData is replaced on each call, so it is observed only after
        // addSongIntoPlaylist runs.
        createPlayListViewModel!!.addSongIntoPlaylistResponse!!.observe(this, Observer<BaseResponse> { baseResponse ->
            if (baseResponse.responseStatus != null && baseResponse.responseStatus == 1) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // A status of -500 also shows the network layout with the server message. Other
                // failures only show the toast.
                if (baseResponse.responseStatus != null && baseResponse.responseStatus == -500) {
                    showNetworkLayout(baseResponse.responseMessage!!)
                }
            }
            // The toast appears on both success and failure, and on success it follows finish().
            showToast(baseResponse.responseMessage!!)
        })
    }
}
