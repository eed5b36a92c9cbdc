/*
 * Opens HomeActivity on its settings tab with a signed-in user's preferences and checks each
 * settings entry. It covers the screens each row opens, the profile and social links from the
 * server, the header after a profile save, night mode and autoplay, switching language with
 * recreation, logout, and the sleep timer. Setup is its own rather than HomeScreenTest's, so no
 * player service is bound. tap() returns the intent Robolectric recorded instead of launching that
 * activity. close restores the process-wide night mode so one test's switch cannot reach the next.
 */
package io.androidm.alafasy.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.contact_us.ContactUsActivity
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.home.settings.sleepMode.SleepTimerActivity
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity
import io.androidm.alafasy.notification.notification_list.NotificationActivity
import io.androidm.alafasy.register.profile.ProfileActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.subscription.subscription_details.SubcriptionDetailsActivity
import io.androidm.alafasy.utils.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun openSettingsTab() {
        BackendServer.ensureStarted()
        BackendServer.reset()
        AppPreferences.putString(app, "USER_ID", "1")
        AppPreferences.putString(app, "MOBILE_NUMBER", "55501234")
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        // Starts at "1", so one click on the switch is expected to store "0".
        AppPreferences.putString(app, "AUTO_PLAY_TYPE", "1")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Selects the settings tab, and the idle lets its fragment be added before any test looks
        // for its views.
        home.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_setting
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Home's tabs are shared instances until their screen is destroyed.
    @After
    fun close() {
        // The default night mode is static and outlives the activity, so it is reset after every
        // test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        home.destroy()
    }

    /**
     * Idles the main looper for up to 30 seconds; the final assertTrue rechecks, so a timeout
     * fails instead of passing silently.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    /**
     * nextStartedActivity removes and returns the oldest recorded intent, or null if the click
     * started nothing, so each tap consumes one.
     */
    private fun tap(id: Int): Intent? {
        home.get().findViewById<View>(id).performClick()
        return shadowOf(home.get()).nextStartedActivity
    }

    @Test
    fun eachEntryOpensItsScreen() {
        // Each of the six rows must start its own activity, compared by class name.
        mapOf(R.id.llProfile to ProfileActivity::class.java, R.id.llNotification to NotificationActivity::class.java,
            R.id.llContactUs to ContactUsActivity::class.java, R.id.llSleep to SleepTimerActivity::class.java,
            R.id.subscriptionLayout to SubscriptionListActivity::class.java, R.id.llSubcription to SubcriptionDetailsActivity::class.java
        ).forEach { (row, screen) -> assertEquals(screen.name, tap(row)!!.component!!.className) }
    }

    @Test
    fun profileRowAndSocialLinksComeFromTheServer() {
        // The name arrives from the server asynchronously, so the test waits for it before reading
        // the email.
        waitUntil { home.get().findViewById<TextView>(R.id.user_name).text == "Sara Listener" }
        assertEquals("listener@example.com", home.get().findViewById<TextView>(R.id.user_eamil).text.toString())
        // Retried because the links may arrive after the name; each attempt taps again, consuming
        // the intent it produced.
        waitUntil { tap(R.id.llFacebook)?.data?.toString() == "https://www.facebook.com/example" }
        assertEquals("https://soundcloud.com/example", tap(R.id.llSoundCould)!!.data.toString())
    }

    @Test
    fun headerShowsTheProfileSavedMeanwhile() {
        waitUntil { home.get().findViewById<TextView>(R.id.user_name).text == "Sara Listener" }
        // Written so the profile screen opens with these values already saved.
        mapOf("NAME" to "Sara Listener", "EMAIL" to "listener@example.com", "DOB" to "1990/05/14")
            .forEach { (k, v) -> AppPreferences.putString(app, k, v) }
        // Builds the profile from the intent the row started, pausing home first as when one
        // activity covers another.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, tap(R.id.llProfile)).also { home.pause() }.setup().get()
        profile.findViewById<EditText>(R.id.tvFullName).setText("Sara L.")
        profile.findViewById<View>(R.id.tvSave).performClick()
        waitUntil { profile.isFinishing }
        home.resume()
        // After home resumes, the header must show the name saved on the profile screen, not the
        // one first loaded.
        waitUntil { home.get().findViewById<TextView>(R.id.user_name).text == "Sara L." }
    }

    @Test
    fun nightModeAndAutoPlayTakeEffect() {
        home.get().findViewById<SwitchButton>(R.id.autoPlaySB).performClick()
        assertEquals("0", AppPreferences.getString(app, "AUTO_PLAY_TYPE"))
        home.get().findViewById<SwitchButton>(R.id.switchNightMode).performClick()
        // Night mode is recorded in three places: the AppCompat default,
        // AppClass.isNightModeEnabled and the NIGHT_MODE preference.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("true", AppClass.isNightModeEnabled)
        assertEquals("true", AppPreferences.getString(app, "NIGHT_MODE"))
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the activity's configuration carries the night bit.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun languageSwitchReloadsTheScreenInArabicAndBack() {
        // With LANGUAGE_ID "2" from setup, the English tick shows; tapping Arabic stores "1".
        assertEquals(View.VISIBLE, home.get().findViewById<View>(R.id.englishTick).visibility)
        val before = home.get()
        tap(R.id.llArabic)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", AppPreferences.getString(app, "LANGUAGE_ID"))
        // The reference changes, so the activity was recreated and home.get() now returns the new
        // one.
        assertTrue(before !== home.get())
        assertEquals("ar", home.get().resources.configuration.locales[0].language)
        assertEquals("الإعدادات" to View.LAYOUT_DIRECTION_RTL, settingsTab())
        tap(R.id.llEnglish)
        shadowOf(Looper.getMainLooper()).idle()
        // Switching back restores the English title and left-to-right layout.
        assertEquals("Settings" to View.LAYOUT_DIRECTION_LTR, settingsTab())
    }

    /** The Settings tab's shown title and the screen's layout direction. */
    private fun settingsTab() = home.get().findViewById<BottomNavigationView>(R.id.navigation).menu
        .findItem(R.id.navigation_setting).title.toString() to home.get().window.decorView.layoutDirection

    @Test
    fun logoutLandsOnEmailScreenKeepingLanguageAndNightMode() {
        // Set before logout to check that the preference survives what logout clears.
        AppPreferences.putString(app, "NIGHT_MODE", "true")
        tap(R.id.logout_layout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VerifyEmailActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        assertTrue(home.get().isFinishing)
        // Logout empties USER_ID but keeps LANGUAGE_ID and NIGHT_MODE.
        assertEquals("", AppPreferences.getString(app, "USER_ID"))
        assertEquals("2", AppPreferences.getString(app, "LANGUAGE_ID"))
        assertEquals("true", AppPreferences.getString(app, "NIGHT_MODE"))
    }

    @Test
    fun sleepTimerStoresChoiceAndTellsThePlayer() {
        val sent = ArrayList<Intent>()
        // Collects every PLAYER_TIMER local broadcast sent while the timer screen is used.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent.add(intent) }
        }, IntentFilter("PLAYER_TIMER"))
        val timer = Robolectric.buildActivity(SleepTimerActivity::class.java).setup().get()
        // The timer options stay hidden until the switch is turned on.
        assertEquals(View.GONE, timer.findViewById<View>(R.id.timerLayout).visibility)
        timer.findViewById<SwitchButton>(R.id.timerSwitch).performClick()
        timer.findViewById<View>(R.id.twoHourTimer).performClick()
        assertEquals("true", AppPreferences.getString(app, "TIMER_ENABLE"))
        assertEquals("120", AppPreferences.getString(app, "TIMER_VALUE"))
        assertEquals(View.VISIBLE, timer.findViewById<View>(R.id.timerLayout).visibility)
        // The right-hand compound drawable (index 2) is set on the chosen option and absent on the
        // others.
        assertTrue(timer.findViewById<TextView>(R.id.twoHourTimer).compoundDrawables[2] != null)
        assertTrue(timer.findViewById<TextView>(R.id.oneHourTimer).compoundDrawables[2] == null)
        shadowOf(Looper.getMainLooper()).idle()
        // Two PLAYER_TIMER broadcasts are expected in all, delivered only once the main looper is
        // idled.
        assertEquals(2, sent.size)
    }
}
