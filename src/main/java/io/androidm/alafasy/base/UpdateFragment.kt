/*
 * Lets a fragment tell its host whether to show the header.
 */
package io.androidm.alafasy.base

interface UpdateFragment {
    fun setHeaderVisibility(isVisible: Boolean)
}
