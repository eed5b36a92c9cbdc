/*
 * Robolectric tests of where SplashActivity sends the user once its delay ends, depending on what
 * AppPreferences and a session file hold. Each test first puts the values for one case into the
 * preferences. It then calls route, which launches the splash, moves the main looper across the
 * delay and returns the intent that was started. A shared-song link carries its song id into the
 * extras of the home intent. The last test writes a session with createFile and expects the splash
 * to restore the user id, the session and the email from that file.
 */
package io.androidm.alafasy.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import io.androidm.alafasy.SplashActivity
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity
import io.androidm.alafasy.register.language.SelectLanguageActivity
import io.androidm.alafasy.remote.local.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // Starts the splash, checks it waits its 3 s, and returns the screen it opens.
    private fun route(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // 2900 ms is just under the 3000 ms delay, so nothing may have started yet. The next 200
        // ms bring the clock to 3100 ms, which is past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(splash.isFinishing)
        // Unlike the peek above, this takes the intent off the shadow's queue.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallPicksLanguageFirst() {
        assertEquals(SelectLanguageActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun languageWithoutUserGoesToEmailCheck() {
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        assertEquals(VerifyEmailActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun savedUserOpensHomeWithTheSharedSong() {
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        AppPreferences.putString(app, "USER_ID", "1")
        // The mi parameter, 105, is the song id that should arrive in the songID extra.
        val link = Uri.parse("https://www.songshare.example/Share/ShareSongs?sc=1&upn=&mi=105&sl=1")
        val next = route(Intent(Intent.ACTION_VIEW, link))
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("105", next.getStringExtra("songID"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // A link without a song opens home with none.
        val plain = route(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.songshare.example/Share/ShareSongs")))
        assertEquals(HomeActivity::class.java.name, plain.component!!.className)
        // A link without an mi parameter gives an empty extra, not null.
        assertEquals("", plain.getStringExtra("songID"))
    }

    @Test
    fun sessionIsRestoredFromTheEncryptedFile() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppPreferences.putString(app, "LANGUAGE_ID", "1")
        val session = """{"email":"a@b.co","dic":"7","name":"Sara","AppSession":"s-1","isGuest":"false"}"""
        // The activity is built without setup, so it is never created and only createFile runs
        // here.
        Robolectric.buildActivity(SplashActivity::class.java).get().createFile(session)
        val stored = File(Environment.getExternalStorageDirectory(), ".folderDir/source.text").readText()
        // The session key must not appear as plain text in the stored file.
        assertFalse(stored.contains("AppSession"))

        // No USER_ID was put in the preferences, so reaching home shows that the splash read the
        // session from the file. The file's dic value becomes USER_ID.
        assertEquals(HomeActivity::class.java.name, route().component!!.className)
        assertEquals("7", AppPreferences.getString(app, "USER_ID"))
        assertEquals("s-1", AppPreferences.getString(app, "APP_SESSION"))
        assertEquals("a@b.co", AppPreferences.getString(app, "EMAIL"))
    }
}
