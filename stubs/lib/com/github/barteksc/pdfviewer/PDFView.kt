// Stand-in for the PDF viewer library's PDFView (no registry serves the library): a plain view that
// opens the document it is given, counts its pages and tells the listeners, without drawing them.
// The configurator keeps the shrunk names the app calls: B = fromUri, f = defaultPage,
// j = onPageChange, g = enableAnnotationRendering, i = onLoad, l = scrollHandle, m = spacing,
// k = onPageError, h = load.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.g.c_2
import com.github.barteksc.pdfviewer.g.d_2
import com.github.barteksc.pdfviewer.g.e
import com.github.barteksc.pdfviewer.i.a_2
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /** The document shown, set by load. */
    var uri: Uri? = null
        private set
    var pageCount = 0
        private set

    fun B(uri: Uri) = Configurator(uri)

    inner class Configurator(private val uri: Uri) {
        private var defaultPage = 0
        private var onPageChange: d_2? = null
        private var onLoad: c_2? = null
        private var onPageError: e? = null

        fun f(page: Int) = apply { defaultPage = page }
        fun j(listener: d_2) = apply { onPageChange = listener }
        fun g(enable: Boolean) = this
        fun i(listener: c_2) = apply { onLoad = listener }
        fun l(scrollHandle: a_2) = this
        fun m(spacing: Int) = this
        fun k(listener: e) = apply { onPageError = listener }

        fun h() {
            this@PDFView.uri = uri
            try {
                val text = context.contentResolver.openInputStream(uri)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
                if (!text.startsWith("%PDF")) throw IOException("not a PDF document")
                pageCount = Regex("/Type\\s*/Page\\b").findAll(text).count()
                onLoad?.i(pageCount)
                onPageChange?.h(defaultPage, pageCount)
            } catch (ex: IOException) {
                onPageError?.j(defaultPage, ex)
            }
        }
    }
}
