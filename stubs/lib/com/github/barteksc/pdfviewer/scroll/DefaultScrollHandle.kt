// Stand-in for the PDF viewer library's default scroll handle; the stand-in view does not scroll,
// so it holds nothing.
package com.github.barteksc.pdfviewer.scroll

import android.content.Context

class DefaultScrollHandle(context: Context)
