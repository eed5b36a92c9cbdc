/*
 * Runs the playlist screens end to end on top of HomeScreenTest. UI actions are mixed with direct
 * api(...) calls to the backend, both to prepare data and to check what the server stored. Views
 * are looked up again through getters on each access, because the playlist and details fragments
 * can rebuild their views between steps. Most tests create a playlist on the server, open the
 * playlist tab, click into a row and then act inside PlayListDetailsFragment or the create and
 * add-songs screens, waiting with waitFor for each asynchronous step. The image tests relay
 * activity results by hand between Home, the picker and the cropper.
 */
package io.androidm.alafasy.playlist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.theartofdev.edmodo.cropper.CropImageActivity
import io.androidm.alafasy.R
import io.androidm.alafasy.adapter.CollageAdapter
import io.androidm.alafasy.details.play_list_details.PlayListDetailsFragment
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListFragment
import io.androidm.alafasy.home.search.SearchFragment
import io.androidm.alafasy.playlist.add_song_to_playlist.AddSongPlayListActivity
import io.androidm.alafasy.playlist.create_playlist.CreatePlaylistActivity
import io.androidm.alafasy.search.HomeScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlaylistTest : HomeScreenTest() {
    /**
     * Resolved on every use, so after a detach and attach the getter finds the new RecyclerView
     * rather than a stale one. Row 0 is the create-playlist row, so one user playlist makes the
     * count 2.
     */
    private val playLists get() = PlayListFragment.playListFragment!!.rootView!!.findViewById<RecyclerView>(R.id.playListRV)
    /**
     * Like playLists, this reads the current details fragment's view each time it is used.
     */
    private val details get() = PlayListDetailsFragment.getInstance()!!.rootView!!
    /**
     * Used both to wait for the details screen to load and to check renames.
     */
    private fun title() = details.findViewById<TextView>(R.id.playListTitle).text.toString()
    /**
     * Asks the server for the playlist with this PId. After deletion the collection is empty, so
     * index 0 only exists while the playlist does.
     */
    private fun serverPlayList(pid: String) = api("Api/Songs/PlaylistDetails", "PId" to pid)["ResponseCollection"].asJsonArray

    /** Makes the playlist "Morning" with one song on the stand-in and opens it. */
    private fun openMorning(): String {
        // The playlist is created and filled through the API rather than the UI, so only opening
        // it goes through the screens.
        val pid = api("Api/Songs/CreateUserPlayList", "Name" to "Morning")["Response"].asJsonObject["PId"].asString
        api("Api/Songs/AddSongIntoPlaylist", "PId" to pid, "SId" to "101", "IsSongAdd" to true)
        tab(R.id.navigation_palylist)
        // Two rows mean the create row plus Morning, so row 1 is the new playlist.
        waitFor("playlists") { playLists.count() == 2 }
        playLists.row(1).performClick()
        // Both conditions are needed: the fragment instance can exist before its view, and the
        // title shows that the data has loaded.
        waitFor("details") { PlayListDetailsFragment.getInstance()?.rootView != null && title() == "Morning" }
        return pid
    }

    @Test
    fun aCollageHasACellForEachSongUpToItsShape() {
        // Builds an adapter over n empty songs and reads its cell count. For 0 to 5 songs the
        // expected counts are 0, 1, 2, 2, 4, 4, so 3 songs give 2 cells and 5 give 4.
        fun cells(songs: Int) = CollageAdapter(app, ArrayList((1..songs).map { SongDetails() })).itemCount
        assertEquals(listOf(0, 1, 2, 2, 4, 4), (0..5).map(::cells))
    }

    @Test
    fun anEmptyNameShowsItsMessage() {
        val create = Robolectric.buildActivity(CreatePlaylistActivity::class.java).setup().get()
        // The name field is left untouched, so continuing must show the empty-name toast and
        // create nothing on the server.
        create.findViewById<View>(R.id.continueBtn).performClick()
        assertEquals(app.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast())
        assertEquals(0, names(api("Api/Songs/GetUserPlayList")).size)
    }

    @Test
    fun aCreatedPlaylistGetsSongsAndShowsInTheList() {
        tab(R.id.navigation_palylist)
        waitFor("create row") { playLists.count() == 1 }
        // Tapping the create row starts CreatePlaylistActivity for a result from Home. Robolectric
        // launches no activities, so the test builds that screen from the recorded intent.
        playLists.row(0).findViewById<View>(R.id.parentLayoutCreatePlayList).performClick()
        val create = Robolectric.buildActivity(CreatePlaylistActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        create.findViewById<EditText>(R.id.playListEdt).setText("Evening")
        create.findViewById<View>(R.id.continueBtn).performClick()
        // Finishing marks the playlist as created. The add-songs screen that create started is
        // then taken from its started-activity queue.
        waitFor("created") { create.isFinishing }

        val add = Robolectric.buildActivity(AddSongPlayListActivity::class.java, shadowOf(create).nextStartedActivity).setup().get()
        val songs = add.findViewById<ExpandableListView>(R.id.songData)
        waitFor("songs to add") { songs.childCount > 1 }
        // The row at child index 1 is pressed, and the toast must name the playlist the song went
        // to.
        songs.getChildAt(1).findViewById<View>(R.id.actionAddPlayList).performClick()
        waitFor("song added") { ShadowToast.getTextOfLatestToast() == "Added to Evening." }
        add.findViewById<View>(R.id.doneBtn).performClick()

        // Done returns to Home, whose list must refresh to show Evening beside the create row.
        waitFor("list refreshed") { playLists.count() == 2 }
        assertEquals("Evening", playLists.row(1).findViewById<TextView>(R.id.playListNameTv).text.toString())
        assertEquals(1, names(api("Api/Songs/GetUserPlayList")).size)
    }

    @Test
    fun aRecreatedListViewLoadsFromTheFirstPage() {
        api("Api/Songs/CreateUserPlayList", "Name" to "Morning")
        tab(R.id.navigation_palylist)
        waitFor("playlists") { playLists.count() == 2 }
        val list = PlayListFragment.playListFragment!!
        // Detaching and then attaching rebuilds the fragment's view on the same fragment instance;
        // commitNow applies each step at once.
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        list.parentFragmentManager.beginTransaction().attach(list).commitNow()
        // Once the reload finishes, the count must still be 2, the same rows as the first load.
        waitFor("reloaded") { !list.isLoading }
        assertEquals(2, playLists.count())
    }

    @Test
    fun aSearchWithNoMatchShowsItsText() {
        val pid = api("Api/Songs/CreateUserPlayList", "Name" to "Morning")["Response"].asJsonObject["PId"].asString
        // The add-songs screen is opened directly with the playlistId extra, skipping the create
        // flow.
        val add = Robolectric.buildActivity(AddSongPlayListActivity::class.java, Intent().putExtra("playListId", pid)).setup().get()
        waitFor("songs to add") { add.findViewById<ExpandableListView>(R.id.songData).childCount > 1 }
        add.findViewById<EditText>(R.id.search_songEdt).setText("qxzv")
        // Setting the text alone does not search; the IME_ACTION_SEARCH editor action triggers it.
        add.findViewById<EditText>(R.id.search_songEdt).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("no data") { add.findViewById<View>(R.id.llErrorLayout).visibility == View.VISIBLE }
        // The message is the no_data_search string followed by the query in double quotes.
        assertEquals("${app.getString(R.string.no_data_search)} \"qxzv\"", add.findViewById<TextView>(R.id.noDataFoundTxt).text.toString())

        // The same answer still reads as "No result found" in the Search tab.
        tab(R.id.navigation_search)
        val search = SearchFragment.searchFragment!!.rootView!!
        search.findViewById<EditText>(R.id.search_songEdt).setText("qxzv")
        search.findViewById<EditText>(R.id.search_songEdt).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("no result") { search.findViewById<View>(R.id.noDataFoundTxt).visibility == View.VISIBLE }
    }

    @Test
    fun detailsPlayRenameAndDelete() {
        val pid = openMorning()
        details.findViewById<View>(R.id.playAll).performClick()
        // Play all must make song 101, the only song in Morning, the one playing.
        waitFor("playing") { playing()?.id == "101" }

        details.findViewById<View>(R.id.actionRename).performClick()
        // The rename sheet is the most recent dialog. Its confirm button sends the new name, which
        // both the screen and the server must show.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.titleEdt).setText("Night")
        sheet.findViewById<View>(R.id.confirmBtn).performClick()
        waitFor("renamed") { title() == "Night" }
        assertEquals("Night", serverPlayList(pid)[0].asJsonObject["Name"].asString)

        // Delete asks for confirmation first. The positive button removes the playlist, after
        // which the list shows only the create row and the server returns nothing for the id.
        details.findViewById<View>(R.id.actionDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("list without it") { playLists.count() == 1 }
        assertEquals(0, serverPlayList(pid).size())
    }

    @Test
    fun aPickedImageIsCroppedAndUploaded() {
        val pid = openMorning()
        details.findViewById<View>(R.id.playListAddImg).performClick()
        // The image is written after the picker is requested but before its result is delivered,
        // so the file exists when Home reads it.
        val image = File(app.cacheDir, "cover.png")
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        // Robolectric starts no activities, so the picker's result is delivered to Home by hand.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Idling lets Home handle the pick and start the cropper for a result.
        idle()
        val crop = shadowOf(home).nextStartedActivityForResult.intent
        // Only create() runs on the cropper; its result code and intent are then handed back to
        // Home.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).create().get()
        shadowOf(home).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // Media starts empty, so a non-empty value marks the upload, and the path must lie under
        // /media/uploads/.
        waitFor("uploaded") { serverPlayList(pid)[0].asJsonObject["Media"].asString.isNotEmpty() }
        assertTrue(serverPlayList(pid)[0].asJsonObject["Media"].asString.contains("/media/uploads/"))
    }

    @Test
    fun aCancelledCropUploadsNothing() {
        val pid = openMorning()
        details.findViewById<View>(R.id.playListAddImg).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "cover.png"))))
        idle()
        // A cancelled crop with no data must leave the playlist's Media empty on the server.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Idling lets any work from the cancelled result run before the server is checked.
        idle()
        assertEquals("", serverPlayList(pid)[0].asJsonObject["Media"].asString)
    }
}
