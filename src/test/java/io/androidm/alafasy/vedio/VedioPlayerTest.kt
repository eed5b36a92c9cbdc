package io.androidm.alafasy.vedio

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import io.androidm.alafasy.R
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.player.AudioPlayerService
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VedioPlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun video(id: String, subscription: Boolean = false) = SongDetails().apply {
        this.id = id; name = "Video $id"; description = "About video $id"; mediaTypeId = 2
        mediaFile = "${BackendServer.baseUrl}media/videos/$id"; isSubscriptionRequired = subscription
    }

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        AppPreferences.putString(app, "USER_ID", "1")
        // LANGUAGE_ID 1 is the value AppUtilsTest shows setLocale turning into Arabic.
        AppPreferences.putString(app, "LANGUAGE_ID", "1")
    }

    /**
     * Each try moves the main looper's clock on by 10 ms, so delayed posts run too, and sleeps 5
     * ms of real time for worker threads; it returns as soon as check holds and fails with "timed
     * out" after 30 seconds.
     */
    private fun waitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /** Opens the item from Home the way a list row does, then the screen Home started. */
    private fun openFromHome(song: SongDetails): VedioPlayer {
        // The created service's binder is registered with the shadow application, so
        // HomeActivity's bindService connects to a real AudioPlayerService.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().playNow(arrayListOf(song), 0, false)
        val started = shadowOf(home.get()).nextStartedActivity
        // Home and the service are destroyed before the player is built, so they do not keep
        // running beside it; the started intent has already been taken.
        home.destroy()
        service.destroy()
        assertEquals(VedioPlayer::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(VedioPlayer::class.java, started).setup().get()
    }

    @Test
    fun videoPlaysWithRelatedVideosFavouriteAndShare() {
        val screen = openFromHome(video("105"))
        val youtube = screen.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        waitUntil { youtube.videoId != null }
        assertEquals("105", youtube.videoId)

        val related = screen.findViewById<RecyclerView>(R.id.relatedVideosRv)
        waitUntil { (related.adapter?.itemCount ?: 0) > 1 }
        // findViewHolderForAdapterPosition returns holders only for laid-out rows, so the list is
        // measured and laid out by hand first.
        related.measure(0, 0); related.layout(0, 0, 1000, 400)
        val second = (related.adapter as SongAdapter).list[1]
        related.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.categoryImg).performClick()
        waitUntil { youtube.videoId == second.id }
        assertEquals(second.name, screen.findViewById<android.widget.TextView>(R.id.videoNameTxt).text.toString())

        val favourite = screen.findViewById<ImageView>(R.id.favouriteBtnPlaySong)
        favourite.performClick()
        // The shadow records the resource a drawable was made from, which is how the icon state is
        // read.
        waitUntil { shadowOf(favourite.drawable).createdFromResId == R.drawable.ic_favorite_selected_24dp }
        // Another related video shows its own favourite state, not the one just set.
        val first = (related.adapter as SongAdapter).list[0]
        assertTrue(!first.isFavourite)
        related.measure(0, 0); related.layout(0, 0, 1000, 400)
        related.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.categoryImg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_favorite_not_selected_24dp, shadowOf(favourite.drawable).createdFromResId)

        // The share icon is tinted to show on the light screen.
        assertNotEquals(Color.WHITE, screen.findViewById<ImageView>(R.id.shareBtnPlaySong).imageTintList?.defaultColor ?: Color.WHITE)
        screen.findViewById<View>(R.id.shareBtnPlaySong).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun subscriptionOnlyVideoGoesToThePlans() {
        // Built straight from an intent with the SONG_DETAILS extra, without Home; the player is
        // expected to start the plan list and finish during setup.
        val intent = Intent(app, VedioPlayer::class.java).putExtra("SONG_DETAILS", video("112", subscription = true))
        val screen = Robolectric.buildActivity(VedioPlayer::class.java, intent).setup().get()
        assertEquals(SubscriptionListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
