package io.androidm.alafasy.base

interface UpdateFragment {
    fun setHeaderVisibility(boolean: Boolean)
}
