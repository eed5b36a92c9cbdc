// Stand-in for the PDF viewer library's default scroll handle (shrunk name a_2, as the app imports
// it); the stand-in view does not scroll, so it holds nothing.
package com.github.barteksc.pdfviewer.i

import android.content.Context

class a_2(context: Context)
