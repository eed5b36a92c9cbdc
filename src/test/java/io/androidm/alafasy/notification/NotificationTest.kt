/*
 * Checks the notification list screen and the push message handler. The list test signs a user in
 * through preferences and waits for a first page of ten notifications. It scrolls to the last of
 * them to fetch the remaining two. It then clicks the first row, builds the started details
 * activity from the recorded intent, and compares its texts with the list item. The push test
 * hands the messaging service a data message whose "body" is JSON with TITLE and NotificationMgs,
 * then checks the single posted notification and the activity its content intent opens.
 */
package io.androidm.alafasy.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import io.androidm.alafasy.R
import io.androidm.alafasy.base.FirrbaseMessaging
import io.androidm.alafasy.notification.notification_list.NotificationActivity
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

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * Read through a getter, so each access returns RuntimeEnvironment's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper every 20 ms for up to 30 seconds; the final assert fails the test if
     * the condition never became true.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    @Test
    fun listLoadsPageByPageAndOpensDetails() {
        BackendServer.ensureStarted()
        AppPreferences.putString(app, "USER_ID", "1")
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertEquals("Notifications", screen.findViewById<TextView>(R.id.playListName).text.toString())
        waitUntil { screen.list.size == 10 }
        // Row 9 is the end of the first page, and reaching it requests the next page; 12 is the
        // total the backend holds.
        screen.findViewById<RecyclerView>(R.id.notificationRv).scrollToPosition(9)
        waitUntil { screen.list.size == 12 }

        val list = screen.findViewById<RecyclerView>(R.id.notificationRv)
        list.scrollToPosition(0)
        // Runs the pending layout after scrolling back, so row 0 is attached as child 0.
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(0).findViewById<android.view.View>(R.id.parentPanel).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(NotificationDetailsActivity::class.java.name, open.component!!.className)
        // Building with the recorded intent gives the details screen the same extras a real start
        // would.
        val details = Robolectric.buildActivity(NotificationDetailsActivity::class.java, open).setup().get()
        assertEquals(screen.list[0].title, details.findViewById<TextView>(R.id.notificationTitleTxt).text.toString())
        assertEquals(screen.list[0].description, details.findViewById<TextView>(R.id.subjectTextView).text.toString())
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheList() {
        val service = Robolectric.buildService(FirrbaseMessaging::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("body",
            """{"TITLE":"New recitation","NotificationMgs":"Surah Al-Mulk is out now."}""").build())
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("New recitation", shadowOf(posted).contentTitle.toString())
        assertEquals("Surah Al-Mulk is out now.", shadowOf(posted).contentText.toString())
        assertEquals(NotificationActivity::class.java.name,
            shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
