/*
 * Drives BaseActivity's song actions in a bare Host activity under Robolectric: the action and
 * info sheets, favourites, adding to a playlist, the network overlay and downloads. Tests that
 * reach the server call signIn first, then use waitFor to run the main looper until the result
 * arrives. Outcomes are read from dialog views, toasts, the local database and broadcasts sent
 * through LocalBroadcastManager.
 */
package io.androidm.alafasy.base

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SongActionsTest {
    /**
     * A bare BaseActivity with AppTheme applied before the base onCreate runs, so the helpers
     * under test can be called on it directly.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own resumed host and an
     * empty actions list.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val actions = ArrayList<Intent>()

    init {
        // Collects every FAVOURITE_DOWNLOAD_ACTION broadcast; tests read its type, id and status
        // extras.
        LocalBroadcastManager.getInstance(host).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { actions.add(intent) }
        }, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
    }

    private fun song(id: String) = SongDetails().apply {
        this.id = id; name = "Al-Fatiha"; albumName = "Short Surahs"; categoryName = "Quran"
        // The media URL is built from the id on the local server; song("101") points at
        // media/audio/101.wav.
        mediaFile = "${BackendServer.baseUrl}media/audio/$id.wav"
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 30 s, idling the main looper between 20 ms sleeps so work posted back to
        // the main thread runs. The last assert fails the test on timeout instead of letting it
        // pass.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun signIn(): SongApiViewModel {
        // The server is running and both preferences are stored before the view model is returned.
        // LANGUAGE_ID "2" is English per AppUtils, which matches the English texts asserted.
        BackendServer.ensureStarted()
        AppPreferences.putString(host, "USER_ID", "1")
        AppPreferences.putString(host, "LANGUAGE_ID", "2")
        return ViewModelProvider(host).get(SongApiViewModel::class.java)
    }

    private fun text(dialog: android.app.Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun actionSheetShowsDownloadAndFavouriteState() {
        // Status "200" with isFavourite gives the labels Downloaded and Remove from favourite.
        // Status "190" gives Downloading and Add to favourite, and a song with no status shows
        // Download.
        val done = host.showSongDialogDetails(song("101").apply { downloaded_status = "200"; isFavourite = true })
        assertEquals("Downloaded", text(done, R.id.actionDownload))
        assertEquals("Remove from favourite", text(done, R.id.actionFav))
        assertEquals("Al-Fatiha", text(done, R.id.songTitleTvDialog))
        val running = host.showSongDialogDetails(song("102").apply { downloaded_status = "190" })
        assertEquals("Downloading", text(running, R.id.actionDownload))
        assertEquals("Add to favourite", text(running, R.id.actionFav))
        assertEquals("Download", text(host.showSongDialogDetails(song("103")), R.id.actionDownload))
    }

    @Test
    fun infoSheetHidesEmptyRows() {
        // An empty chapterName hides the chapter row while a set hijriYear shows its row; the
        // category text comes from song().
        host.songDetailsDialogs(song("101").apply { chapterName = ""; hijriYear = "1440" })
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Quran", text(sheet, R.id.categoryNameTV))
        assertEquals("1440", text(sheet, R.id.hijriYearTV))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.llHijiriYear).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.llChapter).visibility)
    }

    @Test
    fun favouriteGoesToTheServerAndTellsOpenLists() {
        // Favouriting "101" must send exactly one broadcast of type TYPE_ACTION_FAVOURITE with
        // status true, since single() also fails on duplicates.
        host.addRemoveFavourate("101", true, 0, signIn())
        waitFor { actions.isNotEmpty() }
        assertEquals("TYPE_ACTION_FAVOURITE", actions.single().getStringExtra("type"))
        assertEquals("101", actions.single().getStringExtra("id"))
        assertTrue(actions.single().getBooleanExtra("status", false))
        // The looper is advanced two seconds before the toast text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Added to favourites.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playlistSheetAddsTheSongToThePickedPlaylist() {
        val vm = signIn()
        // reset runs after signIn has started the server and before the playlist below is created.
        BackendServer.reset()
        // Creates a playlist named Night directly over HTTP, with the AppKey header taken from
        // resources, so the sheet has it to list.
        val create = URL(BackendServer.baseUrl + "Api/Songs/CreateUserPlayList").openConnection() as HttpURLConnection
        create.requestMethod = "POST"; create.doOutput = true
        create.setRequestProperty("Content-Type", "application/json")
        create.setRequestProperty("AppKey", host.getString(R.string.api_app_key))
        create.outputStream.use { it.write("""{"CId":"1","Name":"Night"}""".toByteArray()) }
        create.inputStream.close()
        val refreshed = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(host).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshed.add(intent) }
        }, IntentFilter("REFRESH_PLAYLIST"))

        host.showAddToPlayListDialog(song("102"), vm)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.playListRecyclerView)
        // Two rows are expected, with Night second. Clicking it must show "Added to Night." and
        // send exactly one REFRESH_PLAYLIST broadcast.
        waitFor { list.childCount == 2 }
        assertEquals("Night", list.getChildAt(1).findViewById<TextView>(R.id.playListNameTv).text.toString())
        list.getChildAt(1).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Added to Night." }
        assertEquals(1, refreshed.size)
    }

    @Test
    fun networkOverlayShownAgainOverAProgressOverlayStaysOne() {
        // Showing the network overlay, then a progress overlay, then the network overlay again
        // must leave one error text in the content frame, holding the latest message.
        host.showNetworkLayout("No connection")
        host.showProgressBar()
        host.showNetworkLayout("Still no connection")
        shadowOf(Looper.getMainLooper()).idle()
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        val overlays = (0 until content.childCount).mapNotNull { content.getChildAt(it).findViewById<TextView>(R.id.error_text) }
        assertEquals(listOf("Still no connection"), overlays.map { it.text.toString() })
    }

    @Test
    fun downloadIsQueuedIntoTheHiddenFolderAndStoredAsRunning() {
        // Write permission is granted before the call, so the download path runs with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val song = song("101")
        host.addRemoveDownloaded(song, true, 0)
        val manager = shadowOf(host.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // addRemoveDownloaded sets song.downloadedID, which names the queued request; the file
        // goes to a hidden folder under a dot-prefixed name built from the id.
        val request = shadowOf(manager.getRequest(song.downloadedID))
        assertTrue(request.destination.path!!.endsWith("/.alfasy_file/.101.wav"))
        // The local row is stored at once with status "190", and after the looper idles the single
        // broadcast carries that same status.
        assertEquals("190", AlafasiDataBase.getDatabase(host).getSongDetailsDao().getSongById("101")!!.downloaded_status)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("190", actions.single().getStringExtra("status"))
    }
}
