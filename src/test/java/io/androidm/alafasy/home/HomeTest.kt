/*
 * Exercises the home activity end to end under Robolectric, against the stub backend and one real
 * AudioPlayerService instance. Before each test the backend is reset and a signed-in session is
 * written to preferences. The shadow application is told to answer bindService with the service's
 * own binder, so the activity's player bar and the assertions drive the same player. home()
 * destroys earlier screens before building a new one, and waitFor with idle steps the main looper
 * while network replies arrive. Expected rows come from the server itself through
 * homeFeedFromServer, not from copies held in the test.
 */
package io.androidm.alafasy.home

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.androidm.alafasy.R
import io.androidm.alafasy.details.category_details.CategoryDetailsFragment
import io.androidm.alafasy.doc.DocWebVewActivity
import io.androidm.alafasy.home.home_fragment.CategoryAdaptor
import io.androidm.alafasy.home.home_fragment.CategoryHomeAdapterRecyclerView
import io.androidm.alafasy.home.home_fragment.HomeFragment
import io.androidm.alafasy.home.home_fragment.HomeParrentFragment
import io.androidm.alafasy.home.home_fragment.LatestReleaseAdaptor
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.my_saved.SavedFragment
import io.androidm.alafasy.home.paly.PlayListParrentFragment
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.home.search.SearchParrentFragment
import io.androidm.alafasy.home.settings.SettingsFragment
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity
import io.androidm.alafasy.player.AudioPlayerService
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.vedio.VedioPlayer
import io.androidm.alafasy.view_all.category.CategoryViewAllActivity
import io.androidm.alafasy.view_all.category.CategoryViewAllFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A single service per test instance; its binder goes to the activity and its player is what
     * the playback assertions read.
     */
    private val service = Robolectric.setupService(AudioPlayerService::class.java)

    @Before
    fun savedSession() {
        BackendServer.ensureStarted()
        // Runs before every test, after ensureStarted, since tests below alter the backend through
        // failNext, setAndroidVersion and deactivate.
        BackendServer.reset()
        // AUTO_PLAY_TYPE as the splash stores it on first start, so a short song plays on instead of pausing at its end.
        mapOf("USER_ID" to "1", "LANGUAGE_ID" to "2", "MOBILE_NUMBER" to "55501234", "AUTO_PLAY_TYPE" to "1",
            "APP_SESSION" to BackendServer.session("listener@example.com")!!)
            .forEach { (k, v) -> AppPreferences.putString(app, k, v) }
        // The host's part of bindService: it hands the service's own binder to the activity.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent()))
    }

    /**
     * Holds every HomeActivity controller a test builds, including a second home built directly,
     * so closeScreens can destroy them all.
     */
    private val opened = ArrayList<ActivityController<HomeActivity>>()

    // Home's tabs are shared instances until their screen is destroyed, as on a device.
    @After
    fun closeScreens() = opened.forEach { it.destroy() }

    /**
     * Destroys and forgets earlier homes first, so the new one starts with fresh tabs. songId goes
     * in the "songID" extra; the empty default means no shared song to open.
     */
    private fun home(songId: String = ""): HomeActivity {
        opened.forEach { it.destroy() }
        opened.clear()
        return Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("songID", songId)).also { opened.add(it) }.setup().get()
    }

    /**
     * Advances the main looper's clock by 20 ms, which also runs delayed posts that fall due in
     * that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Fails inside the loop with "timed out" once 30 seconds of real time pass. Each turn advances
     * 20 ms of looper time and sleeps 5 ms so background threads can answer.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(5)
        }
    }

    /**
     * The latest-release list gets its adapter only once the feed arrives, so this is the test's
     * sign that home has loaded.
     */
    private fun HomeActivity.loaded(): HomeActivity = apply {
        waitFor { findViewById<RecyclerView>(R.id.latest_releaseRV)?.adapter != null }
    }

    /**
     * The fragment now shown in the home tab's content container. The !! throws if no
     * HomeParrentFragment instance exists.
     */
    private fun HomeActivity.top(): Fragment? =
        HomeParrentFragment.fragmentInstance!!.childFragmentManager.findFragmentById(R.id.contetView)

    /**
     * Ids in adapter order, for both adapter types the song lists use; any other adapter fails the
     * test at once.
     */
    private fun rowIds(list: RecyclerView): List<String?> = when (val a = list.adapter) {
        is LatestReleaseAdaptor -> a.list.map { it.id }
        is PlayListSongAdaptor -> a.list.map { it.id }
        else -> error("unexpected adapter $a")
    }

    /**
     * Sends the same POST the app sends, with language 2, the app key from resources and the test
     * user's id and phone. It returns only the "Response" object, so each row can be compared with
     * exactly what the server computed for this user.
     */
    private fun homeFeedFromServer(): JsonObject {
        val c = URL("${BackendServer.baseUrl}Api/Songs/SongsHomeService").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("LanguageId", "2")
        c.setRequestProperty("AppKey", app.getString(R.string.api_app_key))
        c.outputStream.use { it.write("""{"CId":"1","PhoneNo":"55501234"}""".toByteArray()) }
        return JsonParser().parse(c.inputStream.reader().readText()).asJsonObject["Response"].asJsonObject
    }

    /**
     * Ids of the array under key, kept in server order so list order is checked too.
     */
    private fun ids(feed: JsonObject, key: String) = feed[key].asJsonArray.map { it.asJsonObject["Id"].asString }

    @Test
    fun feedShowsWhatTheServerComputedAndHidesEmptyRows() {
        val home = home().loaded()
        val feed = homeFeedFromServer()
        assertEquals(ids(feed, "LatestRelease"), rowIds(home.findViewById(R.id.latest_releaseRV)))
        assertEquals(ids(feed, "MostPopularNashid"), rowIds(home.findViewById(R.id.mostPopularNishadRV)))
        // Categories, banners and new releases are compared by count only, since their adapters
        // are not read for ids.
        assertEquals(feed["Categorys"].asJsonArray.size(), home.findViewById<RecyclerView>(R.id.categoryRV).adapter!!.itemCount)
        assertEquals(feed["BannerList"].asJsonArray.size(), home.findViewById<ViewPager>(R.id.bannerViewPager).adapter!!.count)
        assertEquals(ids(feed, "NewRelease").size, home.findViewById<RecyclerView>(R.id.newReleaseRV).adapter!!.itemCount)
        // A new listener has played nothing yet: that row stays hidden.
        assertEquals(0, feed["RecentPlayed"].asJsonArray.size())
        assertEquals(View.GONE, home.findViewById<View>(R.id.recentPlayedRL).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_header).visibility)
    }

    @Test
    fun bannersOpenCategoryPlaySongOrOpenLink() {
        val home = home().loaded()
        val pager = home.findViewById<ViewPager>(R.id.bannerViewPager)
        // Builds banner page i into a throwaway container and clicks it. In the feed, page 0 opens
        // a category, page 1 plays a song and page 2 opens a link.
        fun tap(i: Int) = (pager.adapter!!.instantiateItem(FrameLayout(home), i) as View).performClick()
        tap(0)
        idle()
        assertTrue(home.top() is CategoryDetailsFragment)
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_header).visibility)
        // Back pops the details fragment, and the home header must come back with the home
        // fragment.
        home.onBackPressed()
        idle()
        assertTrue(home.top() is HomeFragment)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_header).visibility)
        tap(1)
        // Leaving STATE_IDLE shows the player was given media to prepare.
        waitFor { service.getplayerInstance().playbackState != com.google.android.exoplayer2.Player.STATE_IDLE }
        assertTrue(service.getplayerInstance().playWhenReady)
        tap(2)
        val link = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("${BackendServer.baseUrl}media/docs/about.pdf", link.dataString)
        // With no app for the link, the tap says so instead of crashing.
        shadowOf(app).checkActivities(true)
        tap(2)
        assertEquals(app.getString(R.string.some_thing_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "h720dp") // a phone's height: songs stay in view under the open sort list
    fun categoryOpensDetailsWithTabsSongsAndBookChapters() {
        val home = home().loaded()
        // Lays out the category row at a fixed size so a view holder exists for position, clicks
        // it, and returns the details fragment now on top.
        fun open(position: Int): CategoryDetailsFragment {
            val categories = home.findViewById<RecyclerView>(R.id.categoryRV)
            // A RecyclerView that was never laid out has no view holders, so
            // findViewHolderForAdapterPosition would return null.
            categories.measure(0, 0); categories.layout(0, 0, 2000, 300)
            categories.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            return home.top() as CategoryDetailsFragment
        }
        val details = open(0)
        // The details fragment loads its songs after it opens.
        waitFor { details.songs.isNotEmpty() }
        val view = details.requireView()
        assertEquals("Quran Recitations", view.findViewById<TextView>(R.id.playListName).text)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.tabList).adapter!!.itemCount) // "All" and its album
        val songs = view.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, songs.adapter!!.itemCount)
        // A row's menu opens the song actions sheet for that song.
        songs.measure(0, 0); songs.layout(0, 0, 1000, 2000)
        songs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreImg).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(details.songs[0].name, sheet.findViewById<TextView>(R.id.songTitleTvDialog).text.toString())
        sheet.dismiss()
        // A sort lists the songs again, each once.
        view.findViewById<View>(R.id.shortLayout).performClick()
        idle()
        view.findViewById<RecyclerView>(R.id.shortListRv).findViewHolderForAdapterPosition(2)!!.itemView.performClick() // by name
        // Loading has finished and no further page is flagged, so the sorted list is complete.
        waitFor { !details.isLoading && !details.isDataAvailable }
        // Names must be in sorted order. Together with the count of 6 below, this shows the sort
        // replaced the list instead of appending to it.
        assertEquals(details.songs.map { it.name!! }.sorted(), details.songs.map { it.name })
        assertEquals(6, songs.adapter!!.itemCount)
        home.onBackPressed()
        idle()
        // A book category lists its songs by chapter, and not again in the flat list.
        val book = open(2)
        val chapters = book.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        waitFor { chapters.visibility == View.VISIBLE }
        assertEquals(2, chapters.expandableListAdapter.groupCount)
        assertEquals(View.GONE, book.requireView().findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun aRecycledCategoryRowDropsItsEarlierArtwork() {
        val home = home().loaded()
        val shown = home.findViewById<RecyclerView>(R.id.categoryRV)
        // The first shown category plus one with no artwork at all.
        val cats = arrayListOf((shown.adapter as CategoryHomeAdapterRecyclerView).list[0], CategoryDetails().apply { name = "No artwork" })
        val nav = HomeParrentFragment.fragmentInstance!!
        fun <H : RecyclerView.ViewHolder> check(adapter: RecyclerView.Adapter<H>) {
            // Creates one holder and binds it to each position in turn, as recycling does.
            fun row(vararg at: Int) = adapter.onCreateViewHolder(shown, 0).also { h -> at.forEach { adapter.onBindViewHolder(h, it) } }.itemView
            val recycled = row(0, 1)
            val fresh = row(0)
            waitFor { fresh.background is BitmapDrawable }
            assertTrue(recycled.background !is BitmapDrawable)
        }
        // Both category adapters get the same check.
        check(CategoryHomeAdapterRecyclerView(home, cats, nav))
        check(CategoryAdaptor(home, cats, nav))
    }

    @Test
    fun viewAllListsOpenAndPage() {
        val home = home().loaded()
        // These two lists page. Scrolling to the last row asks for more, and with pages of 10 the
        // count ends at 12 once the last page arrives.
        for (link in listOf(R.id.latestRelViewAll, R.id.mostViewedViewAll)) {
            home.findViewById<View>(link).performClick()
            idle()
            val list = home.top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { list.adapter!!.itemCount > 0 }
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitFor { list.adapter!!.itemCount == 12 } // the server's pages hold 10
            home.onBackPressed()
            idle()
        }
        // These two lists hold 3 rows, with no second page.
        for (link in listOf(R.id.newReleseViewAll, R.id.mostPopularNishadViewAll)) {
            home.findViewById<View>(link).performClick()
            idle()
            val list = home.top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { list.adapter!!.itemCount == 3 }
            home.onBackPressed()
            idle()
        }
        home.findViewById<View>(R.id.catViewAll).performClick()
        idle()
        val grid = (home.top() as CategoryViewAllFragment).requireView().findViewById<RecyclerView>(R.id.catListRv)
        waitFor { grid.adapter!!.itemCount == 3 }
    }

    @Test
    fun categoriesViewAllRetriesAFailedFirstPageAndPagesOn() {
        val home = home().loaded()
        // The next call to this endpoint fails, so the first page load ends in the retry view.
        BackendServer.failNext("Api/Songs/GetCategoryWithSongs")
        home.findViewById<View>(R.id.catViewAll).performClick()
        idle()
        val all = home.top() as CategoryViewAllFragment
        waitFor { all.view?.findViewById<View>(R.id.retryTextView) != null }
        all.requireView().findViewById<View>(R.id.retryTextView).performClick()
        val grid = all.requireView().findViewById<RecyclerView>(R.id.catListRv)
        waitFor { grid.adapter!!.itemCount == 3 }
        // Scrolling to the last of the three cells triggers the next page request.
        grid.scrollToPosition(2)
        waitFor { all.pageNumber == 3 } // the second page was asked for and answered
        assertTrue(!all.isLoading)
    }

    @Test
    fun categoriesScreenListsPagesOpensDetailsAndDropsItsSpinner() {
        // The same failure for the standalone screen. Once the screen gives up, its progress
        // overlay must have been taken out of the content view.
        BackendServer.failNext("Api/Songs/GetCategoryWithSongs")
        val failed = Robolectric.buildActivity(CategoryViewAllActivity::class.java).setup().get()
        waitFor { !failed.isDataAvailable }
        assertEquals(1, failed.findViewById<android.view.ViewGroup>(android.R.id.content).childCount) // no spinner left
        val screen = Robolectric.buildActivity(CategoryViewAllActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.catListRv)
        waitFor { grid.adapter?.itemCount == 3 }
        grid.scrollToPosition(2)
        waitFor { screen.pageNumber == 3 }
        assertTrue(!screen.isLoading)
        // Clicking a cell's parentLayout opens the category details inside this activity's own
        // content container.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(android.R.id.content) is CategoryDetailsFragment)
    }

    @Test
    fun emptyRecentlyPlayedListShowsNoSpinner() {
        val home = home().loaded()
        home.findViewById<View>(R.id.recentlyPlayedViewAll).performClick()
        idle()
        // A new listener's recently played list is empty, as the feed test checks.
        val recent = home.top() as io.androidm.alafasy.latestrelease4.LatestReleaseFragment
        waitFor { !recent.isDataAvailable }
        assertEquals(0, recent.latestReleaseList.size)
        val content = home.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertEquals(1, content.childCount) // the progress overlay is gone
    }

    @Test
    fun forceUpdateAndInactiveUserDialogs() {
        // With the server reporting version 2, home shows an update dialog; its positive button
        // opens the store page and closes home.
        BackendServer.setAndroidVersion(2)
        val home = home()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val update = ShadowDialog.getLatestDialog() as AlertDialog
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.startsWith("market://details?id=io.androidm.alafasy"))
        assertTrue(home.isFinishing)

        // With version 1 no update dialog appears, and the account is deactivated. The dialog this
        // time is the inactive-user one; its button clears USER_ID and opens email verification.
        BackendServer.setAndroidVersion(1)
        BackendServer.deactivate("listener@example.com")
        val inactive = home()
        // The update dialog is still recorded as the latest, so the wait must look for a different
        // one.
        waitFor { ShadowDialog.getLatestDialog() !== update && ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(VerifyEmailActivity::class.java.name, shadowOf(inactive).nextStartedActivity.component!!.className)
        assertEquals("", AppPreferences.getString(app, "USER_ID"))
    }

    @Test
    fun sharedSongIdOpensThatSong() {
        // In the backend data, 105 is a video and 106 is a document, so each id opens its own
        // screen with the song passed along.
        val home = home("105")
        // The song is fetched before its screen starts, so the test waits for the start.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val video = shadowOf(home).nextStartedActivity
        assertEquals(VedioPlayer::class.java.name, video.component!!.className)
        assertEquals("105", video.getParcelableExtra<SongDetails>("SONG_DETAILS")!!.id)
        val doc = home("106")
        waitFor { shadowOf(doc).peekNextStartedActivity() != null }
        assertEquals(DocWebVewActivity::class.java.name, shadowOf(doc).nextStartedActivity.component!!.className)
    }

    @Test
    fun playFromListQueuesFreeAudioThatTheBarAndTheSheetFollow() {
        val home = home().loaded()
        val latest = home.findViewById<RecyclerView>(R.id.latest_releaseRV)
        // Lays the horizontal row out wide enough that every song has a view holder.
        latest.measure(0, 0); latest.layout(0, 0, 4000, 400)
        val songs = (latest.adapter as LatestReleaseAdaptor).list
        fun tap(song: SongDetails) =
            latest.findViewHolderForAdapterPosition(songs.indexOf(song))!!.itemView.findViewById<View>(R.id.categoryImg).performClick()
        val name = home.findViewById<TextView>(R.id.songNamePlayerDetails)
        assertEquals(View.GONE, name.visibility)
        // A song behind a plan sends the listener to the plans screen instead of playing.
        tap(songs.first { it.isSubscriptionRequired })
        assertEquals(SubscriptionListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The row mixes videos, documents and plans' songs: only its free audio is queued.
        val free = songs.filter { it.mediaTypeId == 1 && !it.isSubscriptionRequired }
        tap(free[1])
        val player = service.getplayerInstance()
        // The queue matches the free audio in row order, and the current index is that of the
        // tapped song.
        assertEquals(free.map { it.id }, (0 until player.mediaItemCount).map { (player.getMediaItemAt(it).localConfiguration!!.tag as SongDetails).id })
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals(free[1].name, name.text.toString())
        val bar = home.findViewById<PlayerControlView>(R.id.playerView)
        assertTrue(bar.isVisible)
        // The next button moves to free[2], and the name label on the bar follows it.
        bar.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_next).performClick()
        waitFor { name.text.toString() == free[2].name }
        bar.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick()
        // Pause clears playWhenReady.
        assertTrue(!player.playWhenReady)

        // The song sheet's play plays its own song, not the one loaded.
        home.findViewById<View>(R.id.latestRelViewAll).performClick()
        idle()
        val list = home.top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 4000, 4000)
        // Opens the sheet for free[0], which is not the loaded song (free[2] is).
        list.findViewHolderForAdapterPosition(rowIds(list).indexOf(free[0].id))!!.itemView.findViewById<View>(R.id.moreImg).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.playSongImgDialog).performClick()
        waitFor { name.text.toString() == free[0].name }
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aSecondHomeShowsItsTabsWhileTheFirstStillExists() {
        home().loaded()
        // A second home is built while the first still exists. The shared parent fragment must
        // belong to the newest activity, and must stay with it after the first is destroyed.
        val second = Robolectric.buildActivity(HomeActivity::class.java).also { opened.add(it) }.setup().get()
        assertEquals(second, HomeParrentFragment.fragmentInstance!!.activity)
        second.loaded()
        opened.first().destroy()
        // Removed so closeScreens does not destroy the first home a second time.
        opened.removeAt(0)
        assertEquals(second, HomeParrentFragment.fragmentInstance!!.activity)
    }

    @Test
    fun bottomBarSwitchesTabsByHideAndShow() {
        val home = home().loaded()
        val bar = home.findViewById<BottomNavigationView>(R.id.navigation)
        val tabs = listOf(R.id.navigation_search to SearchParrentFragment::class.java,
            R.id.navigation_palylist to PlayListParrentFragment::class.java,
            R.id.navigation_my_saved to SavedFragment::class.java,
            R.id.navigation_setting to SettingsFragment::class.java,
            R.id.navigation_home to HomeParrentFragment::class.java)
        for ((item, type) in tabs) {
            bar.selectedItemId = item
            idle()
            // All tabs share the frameLayout container and are hidden or shown, so exactly one
            // visible fragment there must match the selected item.
            val shown = home.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden && it.id == R.id.frameLayout }
            assertEquals(listOf(type), shown.map { it.javaClass })
        }
        // Every tab shows its word, not only the selected one, and in a colour that stands out on the dark bar.
        assertEquals(NavigationBarView.LABEL_VISIBILITY_LABELED, bar.labelVisibilityMode)
        // The fallback of black gives a contrast of 1, so a missing text colour fails the check.
        assertTrue(ColorUtils.calculateContrast(bar.itemTextColor?.defaultColor ?: Color.BLACK, Color.BLACK) > 4.5)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_header).visibility)
    }
}
