/*
 * Hosts the home screen and a stack of child screens inside R.id.contetView, and tells a shared
 * UpdateFragment when to show or hide the header. onCreateView inflates the layout and adds
 * HomeFragment, passing itself as the transaction callback. addFragmentToBackStack replaces the
 * visible child, pushes it on the child back stack under its class name, hides the header and
 * records the screen in listFragent. removeFragmentToBackStack pops back through that entry, drops
 * the same screens from the list and shows the header once the list is empty. updateFragment and
 * fragmentInstance live in the companion, so newInstance must run before any header call, since
 * each call site dereferences updateFragment with !!.
 */
package io.androidm.alafasy.home.home_fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.UpdateFragment
import io.androidm.alafasy.latestrelease.LatestReleaseFragment
import io.androidm.alafasy.songlist.SongListFragment
import io.androidm.alafasy.view_all.category.CategoryViewAllFragment

class HomeParrentFragment : BaseFragment(), io.androidm.alafasy.home.search.OnFragmentTranjaction {

    /**
     * Screens pushed through addFragmentToBackStack, oldest first; an empty list means the header
     * should be visible.
     */
    private val listFragent = ArrayList<Fragment>()


    var rootView: View? = null

    companion object {
        const val TAG = "HomeParrentFragment"

        var updateFragment: UpdateFragment? = null

        @SuppressLint("StaticFieldLeak")
        var fragmentInstance: HomeParrentFragment? = null

        @JvmStatic
        fun newInstance(updateFragment: UpdateFragment): HomeParrentFragment {
            // Only the first call stores its UpdateFragment; later calls return the existing
            // fragment and ignore their argument until onDestroy clears the instance.
            if (fragmentInstance == null) {
                this.updateFragment = updateFragment
                fragmentInstance = HomeParrentFragment()
            }
            return fragmentInstance!!
        }
    }

    private fun addFragments(fragment: BaseFragment, tag: String) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.contetView, fragment, tag)
        fragmentTransaction.commit()
    }


    override fun addFragmentToBackStack(fragment: Fragment) {
        // The class name is both the back stack entry name and the key that
        // removeFragmentToBackStack later pops to.
        val tag: String = fragment.javaClass.name
        childFragmentManager.beginTransaction().apply {
            replace(R.id.contetView, fragment)
            addToBackStack(tag)
            commit()
        }
        // The header is hidden for every pushed screen, whatever its type.
        updateFragment!!.setHeaderVisibility(false)
        listFragent.add(fragment)
    }


    override fun removeFragmentToBackStack(fragment: Fragment) {
        val tag: String = fragment.javaClass.name
        childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Running the pop now leaves contetView showing the restored child before the header state
        // is changed below.
        childFragmentManager.executePendingTransactions()
        // The tracked screens leave the same way: the named one and those above it.
        val index = listFragent.indexOf(fragment)
        // For example, with the list [A, B], removing A finds index 0 and clears both. A fragment
        // not in the list removes nothing, so the header stays hidden unless the list was already
        // empty.
        if (index >= 0) listFragent.subList(index, listFragent.size).clear()
        if (listFragent.isEmpty()) {
            updateFragment!!.setHeaderVisibility(true)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.home_parrent_fragment_view, container, false)
        // A fresh HomeFragment is added on each view creation, with no tag lookup for an existing
        // one.
        addFragments(HomeFragment.newInstance(this), "HomeFragment")
        return rootView!!
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val fm = childFragmentManager
        // This throws if contetView holds no child when visibility changes.
        fm.findFragmentById(R.id.contetView)!!.apply {
            // Shown with the home screen on top: the header reappears and the early return skips
            // super.onHiddenChanged.
            if (!hidden && this is HomeFragment) {
                updateFragment!!.setHeaderVisibility(true)
                return
            } else {
                // Any other child, or being hidden, hides the header. When shown, the method also
                // returns early here, so super runs only when hidden is true.
                updateFragment!!.setHeaderVisibility(false)
                if (!hidden) {
                    if (this is CategoryViewAllFragment || this is LatestReleaseFragment || this is io.androidm.alafasy.latestrelease4.LatestReleaseFragment || this is io.androidm.alafasy.latestrelease2.LatestReleaseFragment||this is SongListFragment  ) {
                        updateFragment!!.setHeaderVisibility(false)
                    }

                    return
                }

            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clearing the singleton lets the next newInstance build a new fragment and store its
        // UpdateFragment again.
        rootView = null
        fragmentInstance = null
        super.onDestroy()
    }

}
