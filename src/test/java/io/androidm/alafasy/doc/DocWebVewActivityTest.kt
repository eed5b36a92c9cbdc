/*
 * Opens the document screen with a SongDetails extra built by doc() and checks which viewer the
 * screen picks. A stored local file goes to the PDF view with the web view hidden. A document with
 * no local path loads an embedded viewer URL for its media file in the web view. A document that
 * needs a subscription starts the plans screen and finishes. Only localPath and
 * isSubscriptionRequired vary; the id, media type 3 and a media URL under the backend's base
 * address stay fixed.
 */
package io.androidm.alafasy.doc

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.github.barteksc.pdfviewer.PDFView
import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocWebVewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume, so the screen has made its choice by the time the
     * test reads its views.
     */
    private fun open(song: SongDetails) = Robolectric.buildActivity(DocWebVewActivity::class.java,
        Intent(app, DocWebVewActivity::class.java).putExtra("SONG_DETAILS", song)).setup().get()

    /**
     * An empty localPath stands for a document that was never downloaded.
     */
    private fun doc(localPath: String = "", subscription: Boolean = false) = SongDetails().apply {
        id = "106"; name = "Al-Fatihah (text)"; mediaTypeId = 3; isSubscriptionRequired = subscription
        mediaFile = "${BackendServer.baseUrl}media/docs/106.pdf"; this.localPath = localPath
    }

    @Test
    fun downloadedDocumentOpensInThePdfView() {
        // The smallest PDF text with a single page object, written to the cache directory, so the
        // viewer can parse it and report one page.
        val file = File(app.cacheDir, "106.pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF\n")
        }
        val screen = open(doc(localPath = file.path))
        val pdf = screen.findViewById<PDFView>(R.id.pdfView)
        assertEquals(View.VISIBLE, pdf.visibility)
        assertEquals(Uri.fromFile(file), pdf.uri)
        assertEquals(1, pdf.pageCount)
        assertEquals(View.GONE, screen.findViewById<WebView>(R.id.docWebView).visibility)
    }

    @Test
    fun otherDocumentOpensInTheWebView() {
        val song = doc()
        val screen = open(song)
        val web = screen.findViewById<WebView>(R.id.docWebView)
        assertEquals(View.VISIBLE, web.visibility)
        // The media URL goes through Uri.encode so its colon and slashes survive as one query
        // parameter.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(song.mediaFile),
            shadowOf(web).lastLoadedUrl)
        // The share icon is tinted to show on the light screen.
        assertNotEquals(Color.WHITE, screen.findViewById<ImageView>(R.id.shareBtnPlaySong).imageTintList?.defaultColor ?: Color.WHITE)
    }

    @Test
    fun subscriptionOnlyDocumentGoesToThePlans() {
        val screen = open(doc(subscription = true))
        // nextStartedActivity removes and returns the intent the screen started, so it can be read
        // only once.
        assertEquals(SubscriptionListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
