/*
 * Robolectric tests of the share dialog from SongShareHelper on a bare themed BaseActivity. The
 * WhatsApp link must carry the song id in its mi parameter. Neither that link nor the chooser's
 * text may hold the saved phone number or an sc parameter. The Instagram story card for a song
 * without a cover must show the generic error toast.
 */
package io.androidm.alafasy.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SongShareHelperTest {
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun sharedLinkCarriesTheSongId() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Saved before the dialog is built, so the helper could read them; the second half of the
        // test checks that the number stays out of the link.
        AppPreferences.putString(host, "USER_ID", "1")
        AppPreferences.putString(host, "MOBILE_NUMBER", "55501234")
        SongShareHelper.showShareOptions(host, SongDetails().apply { id = "105" })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llWhatsApp).performClick()
        val sent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        val link = Uri.parse(sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("105", link.getQueryParameter("mi"))
        // Nothing of the user goes out with a link, through a given app or the chooser.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llMore).performClick()
        val chosen = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        for (text in listOf(link.toString(), chosen.getStringExtra(Intent.EXTRA_TEXT)!!)) {
            assertFalse(text, text.contains("55501234") || Uri.parse(text).getQueryParameter("sc") != null)
        }
    }

    @Test
    fun storyCardWithoutCoverSaysSo() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // A song with only an id has no cover; idling the looper lets the posted toast appear
        // before it is read.
        SongShareHelper.showShareOptions(host, SongDetails().apply { id = "105" })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llInstagram).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.some_thing_went_wrong), ShadowToast.getTextOfLatestToast())
    }
}
