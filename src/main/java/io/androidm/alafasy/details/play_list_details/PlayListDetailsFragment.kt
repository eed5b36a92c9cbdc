/*
 * Shows one playlist and edits it through PlayListDetailsViewModel, reloading whenever a local
 * REFRESH_PLAYLIST broadcast arrives. Loading, rename, delete and image upload each send a request
 * built from the stored user id, the phone number and the playListId argument, then observe the
 * matching result with the view's lifecycle. Successful changes go through onChanged, which sends
 * the refresh broadcast, so this screen and any other receiver reload. The cover image takes a
 * round trip: the picker result returns here, the crop result goes to the parent fragment, and
 * uploadImage sends the image it is given.
 */
package io.androidm.alafasy.details.play_list_details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImage
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.home.search.showSongSheet
import io.androidm.alafasy.playlist.add_song_to_playlist.AddSongPlayListActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * One playlist: its songs, play all, add songs, rename, delete and a new cover image (picked and
 * cropped, then uploaded). Reads the argument "playListId".
 */
class PlayListDetailsFragment : BaseFragment() {

    /**
     * Holds the most recently created instance, which getInstance returns. It is null until
     * newInstance runs and is replaced by each later call.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var playListDetailsFragment: PlayListDetailsFragment? = null
        /**
         * Shared by every instance and overwritten by each newInstance call; back and delete use
         * it with !!.
         */
        var onFragmentTranjaction: OnFragmentTranjaction? = null

        fun newInstance(onFragmentTranjaction: OnFragmentTranjaction): PlayListDetailsFragment {
            this.onFragmentTranjaction = onFragmentTranjaction
            playListDetailsFragment = PlayListDetailsFragment()
            return playListDetailsFragment!!
        }

        fun getInstance(): PlayListDetailsFragment? {
            return playListDetailsFragment
        }
    }

    /**
     * Null whenever no view exists; the refresh receiver checks it, so a broadcast never reloads a
     * destroyed view.
     */
    var rootView: View? = null
    private var viewModel: PlayListDetailsViewModel? = null
    private var adapter: PlayListSongAdaptor? = null
    private var playListName = ""

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // This screen's own onChanged also sends this broadcast, so after a successful rename
            // or upload it reloads itself.
            if (rootView != null) getPlayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_play_list_details, container, false)
        viewModel = ViewModelProviders.of(this).get(PlayListDetailsViewModel::class.java)
        adapter = PlayListSongAdaptor(context!!, ArrayList(), this)
        rootView!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlayListDetailsFragment.adapter
        }
        // Registered with each new view and unregistered in onDestroyView, so the receiver is live
        // only while a view exists.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(refreshReceiver, IntentFilter("REFRESH_PLAYLIST"))
        rootView!!.findViewById<View>(R.id.backImg).setOnClickListener {
            onFragmentTranjaction!!.removeFragmentToBackStack(this)
        }
        rootView!!.findViewById<View>(R.id.playAll).setOnClickListener {
            // Plays the whole list from its first song; an empty list does nothing.
            if (adapter!!.list.isNotEmpty()) playNow(adapter!!.list, 0, false)
        }
        rootView!!.findViewById<View>(R.id.addSongTv).setOnClickListener {
            // The playlist name and id tell the add-song screen which list to fill; isFinish is
            // passed as true.
            startActivity(
                Intent(context, AddSongPlayListActivity::class.java).putExtra("PlayListName", playListName)
                    .putExtra("playListId", playListId()).putExtra("isFinish", true)
            )
        }
        rootView!!.findViewById<View>(R.id.actionRename).setOnClickListener { showRenameDialog() }
        rootView!!.findViewById<View>(R.id.actionDelete).setOnClickListener {
            AlertDialog.Builder(context!!).setTitle(R.string.delete_playlist).setMessage(playListName)
                .setPositiveButton(R.string.delete) { _, _ -> deletePlayList() }
                .setNegativeButton(R.string.cancel, null).show()
        }
        rootView!!.findViewById<View>(R.id.playListAddImg).setOnClickListener {
            // The picker's reply comes back to onActivityResult under CropImage's chooser request
            // code.
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
            )
        }
        getPlayList()
        return rootView
    }

    // The picked image is cropped for PlayListParrentFragment, which hands the crop's uri to
    // uploadImage.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Crops to a square. parentFragment must exist, since !! throws when this fragment is
            // not nested.
            CropImage.activity(data!!.data).setAspectRatio(1, 1).start(context!!, parentFragment!!)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(refreshReceiver)
        rootView = null
        super.onDestroyView()
    }

    /**
     * Null when the argument is missing; uploadImage dereferences it with !!.
     */
    private fun playListId() = arguments!!.getString("playListId")

    /**
     * The base request for every call; rename adds the new name on top.
     */
    private fun request(): PlayListDetailsRequest {
        val request = PlayListDetailsRequest()
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.playListId = playListId()
        return request
    }

    private fun language() = AppPreferences.getString(context!!, "LANGUAGE_ID")

    fun getPlayList() {
        val progressBar = showProgressBar()
        viewModel!!.fetchPlayList(request(), language())
        // Observing with viewLifecycleOwner stops the callback when the view is destroyed.
        viewModel!!.playListResult!!.observe(viewLifecycleOwner) { response ->
            removeProgressBar(progressBar)
            // Only the first element of the response collection is used. A missing name becomes
            // empty, and a missing song count shows as 0.
            if (response.responseStatus == 1 && !response.responseCollection.isNullOrEmpty()) {
                val playList = response.responseCollection!![0]
                playListName = playList.name ?: ""
                rootView!!.findViewById<AppCompatTextView>(R.id.playListTitle).text = playListName
                rootView!!.findViewById<AppCompatTextView>(R.id.songCountTv).text =
                    "${playList.songCount ?: 0} ${getString(R.string.songs)}"
                Glide.with(this).load(playList.thumb).placeholder(R.drawable.ic_place_holder_image)
                    .into(rootView!!.findViewById<AppCompatImageView>(R.id.playListImg))
                // A new list: the player keeps the one it was given.
                adapter!!.list = playList.songs ?: ArrayList()
                adapter!!.notifyDataSetChanged()
                rootView!!.findViewById<View>(R.id.noDataFoundTxt).visibility =
                    if (adapter!!.list.isEmpty()) View.VISIBLE else View.GONE
            } else if (response.responseMessage != null) {
                AppUtils.showToast(context!!, response.responseMessage!!)
            }
        }
    }

    private fun showRenameDialog() {
        val dialog = BottomSheetDialog(context!!)
        dialog.setContentView(R.layout.dialog_rename_playlist)
        val titleEdt = dialog.findViewById<AppCompatEditText>(R.id.titleEdt)!!
        titleEdt.setText(playListName)
        dialog.findViewById<View>(R.id.tvCancelDialog)!!.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.confirmBtn)!!.setOnClickListener {
            val name = titleEdt.text.toString()
            // A name that is empty or only spaces is refused. Any other text is sent exactly as
            // typed, without trimming.
            if (name.trim().isEmpty()) {
                AppUtils.showToast(context!!, getString(R.string.enter_playlist_name))
                return@setOnClickListener
            }
            val request = request()
            request.name = name
            viewModel!!.requestUpdate(request, language())
            // The sheet stays open on failure, so the name can be corrected.
            viewModel!!.updateResult!!.observe(viewLifecycleOwner) { response ->
                onChanged(response) { dialog.dismiss() }
            }
        }
        dialog.show()
    }

    private fun deletePlayList() {
        viewModel!!.requestDelete(request(), language())
        viewModel!!.deleteResult!!.observe(viewLifecycleOwner) { response ->
            onChanged(response) { onFragmentTranjaction!!.removeFragmentToBackStack(this) }
        }
    }

    /** Shows the server message; on success tells the playlist screens to reload, then runs done. */
    private fun onChanged(response: BaseResponse, done: () -> Unit) {
        // A missing message shows an empty toast.
        AppUtils.showToast(context!!, response.responseMessage ?: "")
        if (response.responseStatus == 1) {
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("REFRESH_PLAYLIST"))
            done()
        }
    }

    fun uploadImage(uri: Uri) {
        val progressBar = showProgressBar()
        val file = File(AppUtils.getFilePathFromUri(context!!, uri))
        val image = MultipartBody.Part.createFormData("Image", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        // The user id, phone number and playlist id go as plain-text parts alongside the image.
        val text = MediaType.parse("text/plain")
        viewModel!!.uploadPlayList(
            RequestBody.create(text, AppPreferences.getString(context!!, "USER_ID")),
            RequestBody.create(text, AppPreferences.getString(context!!, "MOBILE_NUMBER")),
            RequestBody.create(text, playListId()!!), image
        )
        viewModel!!.uploadResult!!.observe(viewLifecycleOwner) { response ->
            removeProgressBar(progressBar)
            // The progress overlay is removed on any response; only success sends the refresh
            // broadcast.
            onChanged(response) {}
        }
    }

    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        // The position is passed on as the sheet's type.
        showSongSheet(songDetails, position, viewModel!!)
    }
}
