/*
 * Hosts the search screens inside its own child fragment container and acts as the navigation
 * callback for them. On view creation and on retry it adds a SearchFragment to containerHome;
 * deeper screens are pushed onto the child back stack through addFragmentToBackStack and removed
 * through removeFragmentToBackStack. A single instance is kept in the companion object and
 * cleared, together with SearchFragment's static reference, when this fragment is destroyed.
 */
package io.androidm.alafasy.home.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.RetryListener

class SearchParrentFragment : BaseFragment(), OnFragmentTranjaction, RetryListener {
    var rootView: View? = null

    /**
     * Uses add rather than replace, so earlier screens stay in the container underneath; the back
     * stack entry is named after the fragment's class.
     */
    override fun addFragmentToBackStack(fragment: Fragment) {
        val backStateName: String = fragment.javaClass.getName()
        val manager: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(R.id.containerHome, fragment)
        ft.addToBackStack(backStateName)
        ft.commit()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.search_parrent_fragment, container, false)
        // Registers itself so the base class can call onRetry.
        setRetryListener(this)

        val transaction: FragmentTransaction? = childFragmentManager.beginTransaction()
        transaction?.add(R.id.containerHome, SearchFragment.newInstance(this))
        transaction?.show(SearchFragment.newInstance(this))
        transaction?.commit()
        return rootView
    }

    /**
     * Clearing both static references lets the next newInstance build a fresh fragment instead of
     * returning a destroyed one.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchParrentFragment = null
        SearchFragment.searchFragment = null
    }

    companion object {
        const val TAG = "SearchParrentFragment"

        @SuppressLint("StaticFieldLeak")
        var searchParrentFragment: SearchParrentFragment? = null

        /**
         * Returns the stored instance while one exists, creating it only when the reference is
         * null.
         */
        @JvmStatic
        fun newInstance(): SearchParrentFragment {
            if (searchParrentFragment == null) {
                searchParrentFragment = SearchParrentFragment()
            }
            return searchParrentFragment!!
        }
    }

    /**
     * Repeats the same steps as onCreateView to put the search screen back into the container.
     */
    override fun onRetry() {
        val transaction: FragmentTransaction? = childFragmentManager.beginTransaction()
        transaction?.add(R.id.containerHome, SearchFragment.newInstance(this))
        transaction?.show(SearchFragment.newInstance(this))
        transaction?.commit()
    }

    override fun removeFragmentToBackStack(fragment: Fragment) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        // Runs the removal immediately rather than waiting for the next main-thread pass.
        manager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
