/*
 * Supplies the favourites request to SavedSongListFragment and keeps one shared instance in the
 * companion until that instance is destroyed.
 */
package io.androidm.alafasy.home.my_saved.favourite

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.my_saved.SavedSongListFragment

/**
 * The favourites tab of SavedFragment.
 */
class FavouriteFragment : SavedSongListFragment() {

    override val viewModel by lazy { ViewModelProviders.of(this).get(FavouriteViewModel::class.java) }

    /**
     * getFavouriteSong is called first and favouriteSong is read after it; the !! throws if it is
     * still null.
     */
    override fun fetch(request: SongListRequest, languageId: String) =
        viewModel.run { getFavouriteSong(request, languageId); favouriteSong!! }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared field makes the next read of instance create a new fragment.
        fragment = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var fragment: FavouriteFragment? = null
        /**
         * Created on first access and reused until onDestroy clears it.
         */
        val instance: FavouriteFragment
            get() = fragment ?: FavouriteFragment().also { fragment = it }
    }
}
