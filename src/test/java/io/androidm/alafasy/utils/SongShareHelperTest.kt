package io.androidm.alafasy.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        AppPreferences.putString(host, "USER_ID", "1")
        SongShareHelper.showShareOptions(host, SongDetails().apply { id = "105" })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llWhatsApp).performClick()
        val sent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("105", Uri.parse(sent.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("mi"))
    }
}
