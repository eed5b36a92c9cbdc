/*
 * Hosts three tab fragments (downloads, listen history and favourites) in R.id.container and
 * switches between them with a radio group. onCreateView adds the three once to this fragment's
 * fragmentManager, leaving only downloads visible. onCheckedChanged then hides whichever fragment
 * activieFragment points to and shows the chosen one. A single instance is kept in the companion
 * and cleared in onDestroy. setSelected stores a position that onResume and onHiddenChanged turn
 * into a checked button, and that check drives the same switch.
 */
package io.androidm.alafasy.home.my_saved

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.home.my_saved.favourite.FavouriteFragment
import io.androidm.alafasy.home.my_saved.listion_history.ListenHistoryFragment
import io.androidm.alafasy.home.my_saved.saved_songs.DownloadsFragments

class SavedFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {
    var rootView: View? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            savedFragment ?: SavedFragment().also { savedFragment = it }

        @SuppressLint("StaticFieldLeak")
        var savedFragment: SavedFragment? = null

        const val TAG = "SavedFragment"
    }

    private var currentSelectedItemPosition = -1
    /**
     * Starts as downloads because that is the only tab added without being hidden, which keeps the
     * first hide in onCheckedChanged pointed at the visible fragment.
     */
    private var activieFragment: Fragment = DownloadsFragments.instance
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.savedRB -> {
                val transaction = fragmentManager!!.beginTransaction()
                transaction.hide(activieFragment)
                transaction.show(DownloadsFragments.instance)
                transaction.commit()
                activieFragment = DownloadsFragments.instance
            }

            R.id.historyRb -> {
                val transaction = fragmentManager!!.beginTransaction()
                transaction.hide(activieFragment)
                transaction.show(ListenHistoryFragment.instance)
                transaction.commit()
                activieFragment = ListenHistoryFragment.instance
            }

            R.id.favRB -> {
                val transaction = fragmentManager!!.beginTransaction()
                transaction.hide(activieFragment)
                transaction.show(FavouriteFragment.instance)
                transaction.commit()
                activieFragment = FavouriteFragment.instance
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_my_saved, container, false)
        (rootView!!.findViewById(R.id.savedRB) as RadioButton).isChecked = true

        rootView!!.findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener(this)


        // The tab fragments are singletons, so each is added only if it isn't already added, for
        // example when the view is rebuilt. Favourites and history are hidden straight after
        // adding.
        if (!FavouriteFragment.instance.isAdded) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.add(R.id.container, FavouriteFragment.instance)
            transaction.hide(FavouriteFragment.instance)
            transaction.commit()
        }

        if (!ListenHistoryFragment.instance.isAdded) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.add(R.id.container, ListenHistoryFragment.instance)
            transaction.hide(ListenHistoryFragment.instance)
            transaction.commit()
        }

        if (!DownloadsFragments.instance.isAdded) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.add(R.id.container, DownloadsFragments.instance)
            transaction.commit()
        }

        return rootView
    }

    override fun onDestroy() {
        // remove the tab fragments from the fragment manager that onCreateView added them to, when
        // this screen alone is removed (a destroyed host takes them down itself)
        val fragmentManager = fragmentManager!!
        // Fragments placed in R.id.container carry that id, so this filter picks up the three
        // tabs. When the fragment is not being removed the list is empty and nothing is torn down.
        val fragments = if (isRemoving) fragmentManager.fragments.filter { it.id == R.id.container } else emptyList()
        for (fragment in fragments) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
        rootView = null
        // Clearing the cache makes the next newInstance create a new fragment instead of returning
        // this destroyed one.
        savedFragment = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {

            // Position 0 checks savedRB and 1 checks favRB; any other value, including -1, leaves
            // the current tab as it is.
            if (currentSelectedItemPosition == 0) {
                (rootView!!.findViewById(R.id.savedRB) as RadioButton).isChecked =
                    true
            }

            if (currentSelectedItemPosition == 1) {
                (rootView!!.findViewById(R.id.favRB) as RadioButton).isChecked = true
            }
        } else {
            // Hiding resets the stored position, so a tab request set with setSelected applies
            // only until the screen is next hidden.
            currentSelectedItemPosition = -1
        }

        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        if (currentSelectedItemPosition == 0) {
            (rootView!!.findViewById(R.id.savedRB) as RadioButton).isChecked = true
        }

        if (currentSelectedItemPosition == 1) {
            (rootView!!.findViewById(R.id.favRB) as RadioButton).isChecked = true
        }
    }

    /**
     * Only stores the value. The button is checked later, in onResume or when the fragment is
     * shown again.
     */
    fun setSelected(position: Int) {
        currentSelectedItemPosition = position
    }

}
