/*
 * A callback through which lists ask their host to push or pop a fragment.
 */
package io.androidm.alafasy.home.search

import androidx.fragment.app.Fragment

interface OnFragmentTranjaction {
    fun addFragmentToBackStack(fragment: Fragment)
    fun removeFragmentToBackStack(fragment: Fragment)
}
