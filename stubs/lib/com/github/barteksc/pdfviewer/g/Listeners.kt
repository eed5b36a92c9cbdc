// Stand-in for the PDF viewer library's listener package (no registry serves the library), under
// the shrunk names the app imports: c_2 = load complete (i = loadComplete), d_2 = page change
// (h = onPageChanged), e = page error (j = onPageError).
package com.github.barteksc.pdfviewer.g

interface c_2 {
    fun i(nbPages: Int)
}

interface d_2 {
    fun h(page: Int, pageCount: Int)
}

interface e {
    fun j(page: Int, t: Throwable?)
}
