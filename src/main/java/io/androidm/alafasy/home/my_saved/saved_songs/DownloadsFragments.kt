/*
 * Lists every song row of the local database in one DownloadAdopter, with no paging and no network
 * call. loadSongs reads the table again on view creation, on being shown again, and on a local
 * broadcast whose type extra is TYPE_ACTION_DOWNLOAD. The song sheet is the shared one from
 * showSongSheet, with its download row rebound to a removal that deletes the row and the file and
 * then relists. One instance is kept in the companion until it is destroyed.
 */
package io.androidm.alafasy.home.my_saved.saved_songs

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.search.showSongSheet
import io.androidm.alafasy.remote.local.AlafasiDataBase
import java.io.File

/**
 * The downloads tab of SavedFragment: the songs of the local database. A downloaded one plays from
 * its local file; its sheet removes it.
 */
class DownloadsFragments : BaseFragment() {
    var rootView: View? = null
    var adapter: DownloadAdopter? = null
    /**
     * Passed to the shared sheet for its favourite and playlist actions.
     */
    private var viewModel: SavedViewModel? = null

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The saved lists use the same broadcast action, but here only the download type
            // triggers a reread.
            if (intent.getStringExtra("type") == "TYPE_ACTION_DOWNLOAD") loadSongs()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_saved_songs, container, false)
        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        viewModel = ViewModelProviders.of(this).get(SavedViewModel::class.java)
        adapter = DownloadAdopter(context!!, ArrayList(), this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Registered for each new view and removed in onDestroyView.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(downloadReceiver, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
        loadSongs()
        return rootView
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(downloadReceiver)
        rootView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared field makes the next read of instance create a new fragment.
        fragment = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && rootView != null) loadSongs()
    }

    // A new list each time: the player keeps the one it was given.
    fun loadSongs() {
        // The rows are copied into a new ArrayList before being handed to the adapter.
        adapter!!.list = ArrayList(AlafasiDataBase.getDatabase(context!!).getSongDetailsDao().getAll())
        adapter!!.notifyDataSetChanged()
    }

    override fun showSongDialog(songDetails: SongDetails, position: Int) {
        val dialog = showSongSheet(songDetails, position, viewModel!!)
        // The shared sheet already put a listener on this row; setting another replaces it, so
        // here the row only removes the song.
        val actionDownload = dialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!
        actionDownload.text = getString(R.string.remove_from_download)
        actionDownload.setOnClickListener {
            // countById runs DELETE FROM SongDetails WHERE id = ? (SongDetailsDaoImpl).
            AlafasiDataBase.getDatabase(context!!).getSongDetailsDao().countById(songDetails.id!!)
            // The Boolean result of delete is ignored, so a missing file does not stop the
            // removal.
            File(songDetails.localPath).delete()
            dialog.dismiss()
            // No broadcast is sent here, so other tabs see the removal only when they reload.
            loadSongs()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var fragment: DownloadsFragments? = null
        val instance: DownloadsFragments
            get() = fragment ?: DownloadsFragments().also { fragment = it }
    }
}
