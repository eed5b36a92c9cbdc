/*
 * Drives the contact screen under Robolectric against the stub backend. Before each test it stores
 * a signed-in profile in preferences, opens the activity and waits for the enquiry spinner to
 * fill. Each test then clicks save and reads the latest toast. One test fills both fields and
 * expects a thanks toast and a finishing screen; the other saves with blank fields and expects the
 * subject check to fire before the message check, with the screen left open.
 */
package io.androidm.alafasy.contact

import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import io.androidm.alafasy.R
import io.androidm.alafasy.contact_us.ContactUsActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    private lateinit var screen: ContactUsActivity

    /**
     * Drains the main looper every 20 ms for up to 30 seconds, so replies the activity posts from
     * background requests get run; the final assert fails the test if the condition never held.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    @Before
    fun open() {
        BackendServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        // Written before the activity is built, so the screen finds a signed-in user when it
        // starts.
        AppPreferences.putString(app, "USER_ID", "1")
        AppPreferences.putString(app, "NAME", "Sara Listener")
        AppPreferences.putString(app, "EMAIL", "listener@example.com")
        AppPreferences.putString(app, "MOBILE_NUMBER", "55501234")
        screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // Three entries is the count the backend's enquiry list gives; saving before they load
        // could race the request.
        waitUntil { screen.findViewById<Spinner>(R.id.sanEnquiry).count == 3 }
    }

    private fun save() {
        screen.findViewById<android.view.View>(R.id.tvSave).performClick()
        // Runs what the click posted to the main thread before the test reads the toast.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messageIsSentAndTheScreenCloses() {
        screen.findViewById<EditText>(R.id.subjectEdt).setText("Playback")
        screen.findViewById<EditText>(R.id.messageEdt).setText("The sleep timer works well.")
        save()
        waitUntil { screen.isFinishing }
        assertEquals("Thank you. We have received your message.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyFieldsShowTheirMessage() {
        // Nothing is typed yet, so the first failing check must be the subject.
        save()
        assertEquals("Please enter a subject", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.subjectEdt).setText("Playback")
        save()
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
