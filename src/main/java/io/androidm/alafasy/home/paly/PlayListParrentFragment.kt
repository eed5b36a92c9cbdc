/*
 * Hosts a stack of child fragments in playlist_parrent_container: the playlist list goes in first,
 * detail screens are pushed and popped on top of it, and the header is hidden or shown to match.
 * The companion keeps one cached instance and the UpdateFragment from the latest newInstance call,
 * and onDestroy clears the cached instance. newInstance must run before any push, crop result or
 * unhide, because those read updateFragment with !!. Crop results arriving here are forwarded to
 * the PlayListDetailsFragment instance.
 */
package io.androidm.alafasy.home.paly

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.theartofdev.edmodo.cropper.CropImage
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.RetryListener
import io.androidm.alafasy.base.UpdateFragment
import io.androidm.alafasy.details.play_list_details.PlayListDetailsFragment
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.home.home_fragment.HomeParrentFragment
import io.androidm.alafasy.home.search.OnFragmentTranjaction

class PlayListParrentFragment : BaseFragment(), OnFragmentTranjaction, RetryListener {
    companion object{


         /**
          * Static and null until the first newInstance call; each call overwrites it, even when
          * the cached fragment is reused.
          */
         var updateFragment : UpdateFragment? = null
        /**
         * Single cached instance shared across calls; newInstance builds a new one only while this
         * is null, e.g. after onDestroy cleared it.
         */
        @SuppressLint("StaticFieldLeak")
        var playListParrentFragment: PlayListParrentFragment? = null


        @JvmStatic
        fun newInstance(updateFragment: UpdateFragment): PlayListParrentFragment {
            this.updateFragment = updateFragment
            if (playListParrentFragment == null) {
                playListParrentFragment = PlayListParrentFragment()
            }
            return playListParrentFragment!!
        }



    }

    var rootView: View? = null

    override fun addFragmentToBackStack(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction =
            fragmentManager.beginTransaction()
        // The back stack entry is named after the pushed fragment's class, so two pushes of the
        // same class get the same name.
        val backStackName =fragment::class.java.name
        // child fragment container
        fragmentTransaction.add(R.id.playlist_parrent_container, fragment)
        fragmentTransaction.addToBackStack(backStackName)
        fragmentTransaction.commit()
        // The header stays hidden while a pushed child is on top.
        updateFragment!!.setHeaderVisibility(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every OK result is treated as a crop result, whatever the request code; a cancelled or
        // failed crop carries no image. A PlayListDetailsFragment instance must exist here, or the
        // !! throws.
        val result = CropImage.getActivityResult(data)

        if (resultCode == Activity.RESULT_OK) PlayListDetailsFragment.getInstance()!!.uploadImage(result.uri)

    }
    override fun removeFragmentToBackStack(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction =
            fragmentManager.beginTransaction()
        // The fragment is removed in its own transaction, then popBackStackImmediate pops the
        // newest back stack entry synchronously before this method returns.
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commit()
        fragmentManager.popBackStackImmediate()

        // The header is restored through HomeParrentFragment's static updateFragment, not this
        // class's, so that one must be non-null here.
        HomeParrentFragment.updateFragment!!.setHeaderVisibility(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain playlist_parrent_container, because every child
        // transaction targets that id.
        rootView = inflater.inflate(R.layout.hom_parrent_fagment, container, false)
        setRetryListener(this)
        val fragmentManager =  childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The list fragment is the first child. Making it the primary navigation fragment lets
        // this child manager take part in back handling.
        fragmentTransaction.add(R.id.playlist_parrent_container, PlayListFragment.newInstance(this))
        fragmentTransaction.setPrimaryNavigationFragment(PlayListFragment.newInstance(this))
        fragmentTransaction.commit()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        playListParrentFragment=null
    }
    override fun onHiddenChanged(hidden: Boolean) {
        // The !! assumes the container always holds a child; it runs on both hide and show.
        val currentFrag = childFragmentManager.findFragmentById(R.id.playlist_parrent_container)!!


        if (!hidden && currentFrag is PlayListDetailsFragment) {
            updateFragment!!.setHeaderVisibility(false)
        }

        // Casts the activity to HomeActivity, which throws if the host is another activity.
        if (!hidden && currentFrag is PlayListFragment) {
            (activity as HomeActivity).setHeaderVisibility(true)

        }


        super.onHiddenChanged(hidden)
    }
    /**
     * Repeats onCreateView's transaction. Another list fragment is added over whatever the
     * container already holds, and nothing is removed first.
     */
    override fun onRetry() {
        val fragmentManager =  childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.playlist_parrent_container, PlayListFragment.newInstance(this))
        fragmentTransaction.setPrimaryNavigationFragment(PlayListFragment.newInstance(this))
        fragmentTransaction.commit()
    }
}
