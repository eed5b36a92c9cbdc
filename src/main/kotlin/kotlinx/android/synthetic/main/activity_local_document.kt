/*
 * Typed by-id lookups for an activity holding both a WebView and a PDFView beside song action
 * buttons. Each read repeats findViewById and fails if the id is absent or holds another type. The
 * download and favourite buttons are typed ImageView, while share and details need only View.
 */
package kotlinx.android.synthetic.main.activity_local_document

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import io.androidm.alafasy.R

val Activity.docWebView: WebView get() = findViewById(R.id.docWebView)
val Activity.pdfView: PDFView get() = findViewById(R.id.pdfView)
val Activity.downloadBtnPlaySong: ImageView get() = findViewById(R.id.downloadBtnPlaySong)
val Activity.favouriteBtnPlaySong: ImageView get() = findViewById(R.id.favouriteBtnPlaySong)
val Activity.shareBtnPlaySong: View get() = findViewById(R.id.shareBtnPlaySong)
val Activity.songDetailsBtnPlaySong: View get() = findViewById(R.id.songDetailsBtnPlaySong)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.playListName: TextView get() = findViewById(R.id.playListName)
