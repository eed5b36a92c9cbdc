// Stand-in for the PDF viewer library's listener package: the three listeners the app implements.
package com.github.barteksc.pdfviewer.listener

interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}

interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable?)
}
