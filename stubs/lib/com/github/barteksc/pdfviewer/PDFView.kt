// Stand-in for the PDF viewer library's PDFView (the served fork renders through native code that
// cannot load on this JVM): a plain view that opens the document it is given, counts its pages and
// tells the listeners, without drawing them.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /** The document shown, set by load. */
    var uri: Uri? = null
        private set
    var pageCount = 0
        private set

    fun fromUri(uri: Uri) = Configurator(uri)

    inner class Configurator(private val uri: Uri) {
        private var defaultPage = 0
        private var onPageChangeListener: OnPageChangeListener? = null
        private var onLoadCompleteListener: OnLoadCompleteListener? = null
        private var onPageErrorListener: OnPageErrorListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChangeListener = listener }
        fun enableAnnotationRendering(enable: Boolean) = this
        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoadCompleteListener = listener }
        fun scrollHandle(scrollHandle: DefaultScrollHandle) = this
        fun spacing(spacing: Int) = this
        fun onPageError(listener: OnPageErrorListener) = apply { onPageErrorListener = listener }

        fun load() {
            this@PDFView.uri = uri
            try {
                val text = context.contentResolver.openInputStream(uri)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
                if (!text.startsWith("%PDF")) throw IOException("not a PDF document")
                pageCount = Regex("/Type\\s*/Page\\b").findAll(text).count()
                onLoadCompleteListener?.loadComplete(pageCount)
                onPageChangeListener?.onPageChanged(defaultPage, pageCount)
            } catch (ex: IOException) {
                onPageErrorListener?.onPageError(defaultPage, ex)
            }
        }
    }
}
