/*
 * Drives the real AudioPlayerService and HomeActivity together under Robolectric, against the
 * local BackendServer, to check playback as a user would meet it. setUp creates the service and
 * registers its binder for bindService, and only then sets up Home, so Home binds to this same
 * service object. Each test calls home.playNow and reads the player returned by
 * service.getplayerInstance(). Progress is watched through waitUntil, which alternates main-looper
 * idling with real sleeps, and through the notification posted under id 444, whose actions are
 * fired as a tap would fire them. Preferences written during a test, such as AUTO_PLAY_TYPE,
 * select the behaviour under check.
 */
package io.androidm.alafasy.player

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.androidm.alafasy.R
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.settings.sleepMode.SleepTimerActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.remote.network.ApiRepository
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.utils.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers are built when the test instance is constructed, and JUnit makes a new instance
     * for each test, so every test gets its own service and activity objects.
     */
    private val serviceController = Robolectric.buildService(AudioPlayerService::class.java)
    /**
     * get() returns the service object before any lifecycle call; create() in setUp later runs
     * onCreate on this same object.
     */
    private val service: AudioPlayerService = serviceController.get()
    private val homeController = Robolectric.buildActivity(HomeActivity::class.java)
    private val home: HomeActivity = homeController.get()
    /**
     * Three songs with ids 101, 102 and 104. Tests pass an index into this list to playNow; for
     * example, index 2 starts An-Nas.
     */
    private val songs = arrayListOf(song("101", "Al-Fatihah"), song("102", "Al-Ikhlas"), song("104", "An-Nas"))

    /**
     * The name becomes the notification title and the description its text, as the first test
     * asserts. The media URL points at the backend's audio path for the id, for example
     * media/audio/102.wav.
     */
    private fun song(id: String, name: String) = SongDetails().apply {
        this.id = id; this.name = name; description = "About $name"; mediaTypeId = 1
        mediaFile = "${BackendServer.baseUrl}media/audio/$id.wav"
    }

    /** Robolectric runs no services: HomeActivity's bindService is handed the service's own binder. */
    @Before
    fun setUp() {
        // The server is started before anything can request songs or audio from
        // BackendServer.baseUrl.
        BackendServer.ensureStarted()
        // USER_ID and LANGUAGE_ID are written before homeController.setup(), so they are already
        // present when HomeActivity is created.
        AppPreferences.putString(app, "USER_ID", "1")
        AppPreferences.putString(app, "LANGUAGE_ID", "1")
        // onCreate must run before onBind is called on the next line, so the binder handed out
        // belongs to a created service.
        serviceController.create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        // Set up last, because Home's bindService only resolves to the service after the
        // registration above.
        homeController.setup()
    }

    @After
    fun tearDown() {
        // Home is destroyed first, while the service it is bound to still exists.
        homeController.destroy()
        serviceController.destroy()
    }

    /** Steps the host clock in small steps, so the player's own thread moves on, until check holds. */
    private fun waitUntil(check: () -> Boolean) {
        // The 30-second limit is measured in wall-clock time, not in Robolectric's virtual time.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // The check runs before any idling, so a condition that already holds returns without
            // advancing the clock.
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
            // The real sleep gives threads outside the main looper time to run, because idleFor
            // only advances the main looper.
            Thread.sleep(2)
        }
        fail("timed out")
    }

    /**
     * Reads what the service posted under notification id 444 from the shadow NotificationManager.
     * The title helper and the assertions read its extras.
     */
    private fun notification(): Notification =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(444)

    private fun title() = notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /**
     * Fires the PendingIntent of the first notification action whose wrapped intent carries the
     * given action, as a tap on that button would. first throws if no action matches.
     */
    private fun press(action: String) = notification().actions.first {
        shadowOf(it.actionIntent).savedIntent.action == action
    }.actionIntent.send()

    @Test
    fun listPlaysInTheServiceWithNotificationNextAndPrevious() {
        // Index 1 starts playback at Al-Ikhlas, so the title and text come from that song.
        home.playNow(songs, 1, false)
        val player = service.getplayerInstance()
        waitUntil { player.isPlaying }
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals("Al-Ikhlas", title())
        assertEquals("About Al-Ikhlas", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Next from index 1 moves to index 2, and the title follows; Previous then returns to
        // index 1.
        press(PlayerNotificationManager.ACTION_NEXT)
        waitUntil { title() == "An-Nas" }
        assertEquals(2, player.currentMediaItemIndex)
        press(PlayerNotificationManager.ACTION_PREVIOUS)
        waitUntil { title() == "Al-Ikhlas" }
        assertEquals(1, player.currentMediaItemIndex)
        // A phone refuses the foreground without the declared type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            app.packageManager.getServiceInfo(ComponentName(app, AudioPlayerService::class.java), 0).foregroundServiceType)
        // The notification opens Home.
        notification().contentIntent.send()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachSongPlayedIsRecordedAsAListenOnTheServer() {
        // Starting at index 2 plays An-Nas, id 104, so that id must head the server's recent list.
        home.playNow(songs, 2, false)
        waitUntil { service.getplayerInstance().isPlaying }
        var recent: List<String>? = null
        val request = SongListRequest().apply { cid = "1"; pageNo = 1 }
        // The LiveData result is observed and copied into recent; waitUntil keeps the looper
        // moving until it arrives.
        ApiRepository.getInstance().fetchRecentPlayedSongs(request, "1")
            .observeForever(Observer { recent = it?.latestRelease?.map { s -> s.id!! } })
        waitUntil { recent != null }
        assertEquals("104", recent!!.first())
    }

    @Test
    fun aFocusLossAfterAShortOneKeepsPlaybackPausedUntilFocusReturns() {
        home.playNow(songs, 0, false)
        val player = service.getplayerInstance()
        waitUntil { player.isPlaying }
        // A transient loss must pause playback at once.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(player.playWhenReady)
        // A full loss that arrives after the transient one must leave playback paused.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(player.playWhenReady)
        // A gain after both losses is expected to set playWhenReady again.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun withAutoPlayOffTheListPausesAfterEachSong() {
        // AUTO_PLAY_TYPE "0" is the setting under which the first song must end with playback
        // paused.
        AppPreferences.putString(app, "AUTO_PLAY_TYPE", "0")
        home.playNow(songs, 0, false)
        val player = service.getplayerInstance()
        waitUntil { player.isPlaying }
        // Waits for the first song to end: playWhenReady drops while currentMediaItemIndex stays
        // at 0.
        waitUntil { !player.playWhenReady }
        assertEquals(0, player.currentMediaItemIndex)

        // With "1", the same player object, restarted at index 0, must move past the first song
        // and keep playing.
        AppPreferences.putString(app, "AUTO_PLAY_TYPE", "1")
        home.playNow(songs, 0, false)
        waitUntil { player.currentMediaItemIndex > 0 }
        assertTrue(player.playWhenReady)
    }

    @Test
    fun sleepTimerStopsPlaybackWhenTheTimeIsUp() {
        // Auto play is on, so the list keeps playing by itself and only the timer can stop it.
        AppPreferences.putString(app, "AUTO_PLAY_TYPE", "1")
        home.playNow(songs, 0, false)
        val player = service.getplayerInstance()
        waitUntil { player.isPlaying }
        AppPreferences.putString(app, "TIMER_ENABLE", "true")
        val timer = Robolectric.buildActivity(SleepTimerActivity::class.java).setup().get()
        // The thirty-minute option starts the timer while the list is playing.
        timer.findViewById<View>(R.id.thirtyMinTimer).performClick()

        // This is virtual time only: 29 minutes is before the 30-minute mark, so playback must
        // still be on. Two more minutes, 31 in all, pass the mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29))
        assertTrue(player.playWhenReady)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(player.playWhenReady)
    }

    @Test
    fun afterLogoutTheTimerSwitchUsesTheDefaultTime() {
        AppPreferences.putString(app, "AUTO_PLAY_TYPE", "1")
        home.playNow(songs, 0, false)
        val player = service.getplayerInstance()
        waitUntil { player.isPlaying }
        // After clearPreservingSettings, turning the switch on must still arm a timer that ends
        // playback within the 31 virtual minutes that follow.
        AppPreferences.clearPreservingSettings(home)
        Robolectric.buildActivity(SleepTimerActivity::class.java).setup().get()
            .findViewById<SwitchButton>(R.id.timerSwitch).setChecked(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertFalse(player.playWhenReady)
    }
}
