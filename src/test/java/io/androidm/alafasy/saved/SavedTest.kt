/*
 * Drives the favourite, downloads and listen-history tabs of the saved screen inside the
 * HomeActivity set up by HomeScreenTest, and rebuilds that screen. Each test first creates state:
 * a favourite through the API, a download through the activity, or a play through playNow. It then
 * opens the tab with savedTab and waits on the tab fragment's list, reached through the fragment's
 * companion instance. The download test does DownloadManager's job itself: it writes the
 * destination file and broadcasts completion, then checks that playback uses that file and that
 * removal deletes both the row and the file.
 */
package io.androidm.alafasy.saved

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.my_saved.SavedFragment
import io.androidm.alafasy.home.my_saved.favourite.FavouriteFragment
import io.androidm.alafasy.home.my_saved.listion_history.ListenHistoryFragment
import io.androidm.alafasy.home.my_saved.saved_songs.DownloadsFragments
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.search.HomeScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedTest : HomeScreenTest() {
    private fun list(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The My Saved tab must be selected first so its radio buttons exist in the activity. The idle
     * lets the tab switch's fragment work run.
     */
    private fun savedTab(radio: Int) {
        tab(R.id.navigation_my_saved)
        home.findViewById<RadioButton>(radio).performClick()
        idle()
    }

    /**
     * Searching with an empty text is taken to return the whole media list. The song is picked by
     * Id and converted with Gson, so it has the fields the app would receive; first throws if no
     * song has that id.
     */
    private fun song(id: String) = Gson().fromJson(
        api("Api/Songs/SearchInMediaDetails", "SearchText" to "")["ResponseCollection"].asJsonArray
            .first { it.asJsonObject["Id"].asString == id }, SongDetails::class.java
    )

    @Test
    fun aFavouriteShowsAndLeavesWhenUnfavourited() {
        // Marked on the server before the tab opens, so the tab's first load already includes it.
        api("Api/Songs/AddSongAsFavourite", "SId" to "102", "IsFavourite" to true)
        savedTab(R.id.favRB)
        val favourites = list(FavouriteFragment.instance)
        waitFor("favourite") { favourites.count() == 1 }
        assertEquals(listOf("Al-Ikhlas"), favourites.texts(R.id.songNameText))
        assertNotNull(favourites.row(0).findViewById<ImageView>(R.id.moreImg).drawable)

        favourites.row(0).findViewById<View>(R.id.moreImg).performClick()
        // The latest dialog is the one the more button just opened, and its favourite action turns
        // the favourite off again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionFav).performClick()
        waitFor("unfavourited") { favourites.count() == 0 }
    }

    @Test
    fun aCompletedDownloadPlaysFromItsFileAndCanBeRemoved() {
        // The write permission is in place before the download is requested.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val song = song("104")
        // The row is expected while the download is still pending. Later lines read
        // song.downloadedID, which relies on this call storing the enqueued id in this same
        // object.
        home.addRemoveDownloaded(song, true, 0)
        savedTab(R.id.savedRB)
        val downloads = list(DownloadsFragments.instance)
        waitFor("downloading") { downloads.count() == 1 }
        // DownloadManager's part: the file arrives and the download is reported complete.
        val request = shadowOf(shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(song.downloadedID))
        // Robolectric's DownloadManager writes no file, so 16 bytes are written at the
        // destination, creating its folders first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Sent as a real broadcast, so completion reaches whatever receiver the app has
        // registered, unlike the direct call in LocalDataTest.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, song.downloadedID))

        // The row already exists while downloading, so the wait is for its status to become "200",
        // not merely for a count of 1.
        waitFor("download") { downloads.count() == 1 && DownloadsFragments.instance.adapter!!.list[0].downloaded_status == "200" }
        assertEquals(listOf("An-Nas"), downloads.texts(R.id.songNameText))
        // The finished row's more button has room for its icon again.
        downloads.row(0).findViewById<View>(R.id.moreImg).run { assertTrue(paddingLeft + paddingRight < width) }
        downloads.row(0).findViewById<View>(R.id.parentLayout).performClick()
        waitFor("playing") { playing()?.id == "104" }
        // The media item's path equals the written file, so playback reads the local copy.
        assertEquals(request.destination.path, service.getplayerInstance()!!.currentMediaItem!!.localConfiguration!!.uri.path)

        downloads.row(0).findViewById<View>(R.id.moreImg).performClick()
        // On a finished download the download action removes it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionDownload).performClick()
        waitFor("removed") { downloads.count() == 0 }
        // Removal must delete both the database row and the file on disk.
        assertEquals(0, AlafasiDataBase.getDatabase(app).getSongDetailsDao().getAll().size)
        assertFalse(File(request.destination.path!!).exists())
    }

    @Test
    fun aPlayedSongShowsInListenHistory() {
        home.playNow(arrayListOf(song("104")), 0, false)
        // Waits until the server records the listen, so the history tab's first load can contain
        // it.
        waitFor("listen recorded") { names(api("Api/Songs/GetMostViewedUserSongs")) == listOf("An-Nas") }
        savedTab(R.id.historyRb)
        val history = list(ListenHistoryFragment.instance)
        waitFor("history") { history.count() == 1 }
        assertEquals(listOf("An-Nas"), history.texts(R.id.songNameText))
    }

    @Test
    fun aSavedScreenBuiltAgainShowsItsTabs() {
        savedTab(R.id.savedRB)
        val manager = home.supportFragmentManager
        // Removes the shared saved screen synchronously, then adds a fresh instance in its place.
        manager.beginTransaction().remove(SavedFragment.savedFragment!!).commitNow()
        idle()
        val again = SavedFragment.newInstance()
        manager.beginTransaction().add(R.id.frameLayout, again).commitNow()
        idle()
        // The rebuilt screen must fill its container again, with three children.
        assertEquals(3, again.requireView().findViewById<ViewGroup>(R.id.container).childCount)
    }
}
