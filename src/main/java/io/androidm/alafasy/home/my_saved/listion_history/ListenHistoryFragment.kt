/*
 * Supplies the listen-history request to SavedSongListFragment and keeps one shared instance in
 * the companion until that instance is destroyed.
 */
package io.androidm.alafasy.home.my_saved.listion_history

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.my_saved.SavedSongListFragment

/**
 * The listen history tab of SavedFragment.
 */
class ListenHistoryFragment : SavedSongListFragment() {

    override val viewModel by lazy { ViewModelProviders.of(this).get(ListenHistoryViewModel::class.java) }

    /**
     * getListenHistorySong is called first and listenHistorySong is read after it; the !! throws
     * if it is still null.
     */
    override fun fetch(request: SongListRequest, languageId: String) =
        viewModel.run { getListenHistorySong(request, languageId); listenHistorySong!! }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared field makes the next read of instance create a new fragment.
        fragment = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var fragment: ListenHistoryFragment? = null
        /**
         * Created on first access and reused until onDestroy clears it.
         */
        val instance: ListenHistoryFragment
            get() = fragment ?: ListenHistoryFragment().also { fragment = it }
    }
}
