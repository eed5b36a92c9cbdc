/*
 * Builds the home screen once per fragment instance. The first onCreateView inflates the layout,
 * wires each view-all link to push a new screen through the OnFragmentTranjaction given to
 * newInstance, then starts the status check and the feed request. Both answers are observed with
 * the fragment itself as owner. A good feed answer fills the banner pager and six horizontal rows
 * in showFeed; any other answer hides the content and shows the error layout, whose retry comes
 * back through onRetry to loadHome. The view, view model and updateFragment are held in fields and
 * read with !!, so the fragment must be created through newInstance.
 */
package io.androidm.alafasy.home.home_fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseFragment
import io.androidm.alafasy.base.RetryListener
import io.androidm.alafasy.home.CancelDialogClickListener
import io.androidm.alafasy.home.ShareSongsDetailsRequest
import io.androidm.alafasy.home.forceupdate.ForceUpdate
import io.androidm.alafasy.home.home_fragment.banners.BannersAdapter
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.home_fragment.new_release.NewReleaseAdapter
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.latestrelease.LatestReleaseFragment
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.songlist.SongListFragment
import io.androidm.alafasy.view_all.category.CategoryViewAllFragment

/**
 * The home feed: banners, categories and the song rows from SongsHomeService, each with a link to
 * its full list. It also runs the user and app status check once.
 */
class HomeFragment : BaseFragment(), RetryListener {
    /**
     * Set only by newInstance and handed to every view-all target and to the banner and category
     * adapters, so they can push screens onto the back stack.
     */
    private var updateFragment: OnFragmentTranjaction? = null
    /**
     * Inflated once and then reused; every !! on it relies on the first onCreateView having run.
     */
    private var rootView: View? = null
    private var viewModel: HomeFragmentViewModel? = null

    companion object {
        /**
         * Returns a new fragment on each call, with the callback stored straight in the field
         * rather than in arguments.
         */
        fun newInstance(updateFragment: OnFragmentTranjaction): HomeFragment {
            val fragment = HomeFragment()
            fragment.updateFragment = updateFragment
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept across the replace done by HomeParrentFragment, so coming back shows the same feed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false)
            // Scoped to this fragment, so retries and banner plays share one view model.
            viewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel::class.java)
            // Each target is built only when its link is clicked, and it receives the same
            // callback that pushes it.
            viewAll(R.id.catViewAll) { CategoryViewAllFragment.newInstance(it) }
            viewAll(R.id.latestRelViewAll) { LatestReleaseFragment.obtain(it) }
            viewAll(R.id.mostViewedViewAll) { io.androidm.alafasy.latestrelease2.LatestReleaseFragment.getOrCreate(it) }
            viewAll(R.id.newReleseViewAll) { io.androidm.alafasy.latestrelease3.LatestReleaseFragment.getOrCreate(it) }
            viewAll(R.id.mostPopularNishadViewAll) { SongListFragment.getOrCreateInstance(it) }
            viewAll(R.id.recentlyPlayedViewAll) { io.androidm.alafasy.latestrelease4.LatestReleaseFragment.getOrCreate(it) }
            // Both requests start only on the first onCreateView, so a view reused after back
            // navigation sends neither again.
            checkUserAndAppStatus()
            loadHome()
        }
        return rootView!!
    }

    /**
     * The click asks create for a fresh screen and pushes it with addFragmentToBackStack; the !!
     * throws if updateFragment was never set.
     */
    private fun viewAll(id: Int, create: (OnFragmentTranjaction) -> Fragment) {
        rootView!!.findViewById<View>(id).setOnClickListener {
            updateFragment!!.addFragmentToBackStack(create(updateFragment!!))
        }
    }

    private fun loadHome() {
        // The handle is kept so that the observer removes this exact progress bar.
        val progressBar = showProgressBar()
        val request = SongListRequest()
        // Identity values are read from AppPreferences under fixed keys, and the language id
        // travels beside the request rather than inside it.
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.appSession = AppPreferences.getString(context!!, "APP_SESSION")
        viewModel!!.homeServices(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        // homeApiResponce is read only after homeServices has been called, and the !! throws if it
        // is still null then.
        viewModel!!.homeApiResponce!!.observe(this) { response ->
            removeProgressBar(progressBar)
            // Content is shown only for status 1 with a body; status 1 with a null body takes the
            // error path. The first child of the root is shown or hidden, so a later successful
            // retry brings the feed back.
            if (response.responseStatus == 1 && response.response != null) {
                (rootView as ViewGroup).getChildAt(0).visibility = View.VISIBLE
                showFeed(response.response!!)
            } else {
                // Registers this fragment so that the retry action of the error layout reaches
                // onRetry.
                setRetryListener(this)
                (rootView as ViewGroup).getChildAt(0).visibility = View.GONE
                // A null message is shown as an empty string.
                showErrorLayout(response.responseMessage ?: "", rootView as ViewGroup)
            }
        }
    }

    /**
     * Only the feed request is sent again; the status check is not repeated.
     */
    override fun onRetry() {
        loadHome()
    }

    /**
     * A row whose list is empty stays hidden, the banner pager included.
     */
    private fun showFeed(feed: Response) {
        // Any list in the answer may be null; each one becomes an empty list, so its row still
        // gets an adapter and is then hidden.
        val banners = feed.bannerList ?: ArrayList()
        rootView!!.findViewById<ViewPager>(R.id.bannerViewPager).adapter =
            BannersAdapter(activity!!, banners, updateFragment!!, this)
        // The wrapping layout is hidden, not the pager itself.
        rootView!!.findViewById<View>(R.id.vewpagerLayout).visibility =
            if (banners.isEmpty()) View.GONE else View.VISIBLE
        val categories = feed.categorys ?: ArrayList()
        showRow(R.id.catRl, R.id.categoryRV, categories.size,
            CategoryHomeAdapterRecyclerView(activity!!, categories, updateFragment!!))
        val latest = feed.latestRelease ?: ArrayList()
        showRow(R.id.latestReleaseRL, R.id.latest_releaseRV, latest.size, LatestReleaseAdaptor(context!!, latest, this))
        val mostViewed = feed.mostViewd ?: ArrayList()
        showRow(R.id.mostViewedRL, R.id.most_viewedRV, mostViewed.size, MostViewedAdaptor(context!!, mostViewed, this))
        val newRelease = feed.newRelease ?: ArrayList()
        showRow(R.id.newReleaseRL, R.id.newReleaseRV, newRelease.size, NewReleaseAdapter(context!!, newRelease, this))
        val popular = feed.mostPopularNashid ?: ArrayList()
        // The popular row reuses the adapter type of latest releases, and the recent row below
        // reuses the one of most viewed.
        showRow(R.id.mostPopularNishadRL, R.id.mostPopularNishadRV, popular.size, LatestReleaseAdaptor(context!!, popular, this))
        val recent = feed.recentPlayed ?: ArrayList()
        showRow(R.id.recentPlayedRL, R.id.recentPlayedRV, recent.size, MostViewedAdaptor(context!!, recent, this))
    }

    /**
     * A new horizontal layout manager and adapter are set on every call, so a second feed answer
     * replaces the row. For example, a size of 0 hides the row while its empty adapter stays
     * attached.
     */
    private fun showRow(rowId: Int, listId: Int, size: Int, adapter: RecyclerView.Adapter<*>) {
        val list = rootView!!.findViewById<RecyclerView>(listId)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        rootView!!.findViewById<View>(rowId).visibility = if (size == 0) View.GONE else View.VISIBLE
    }

    /**
     * Banner link type 2: the song is fetched by its id and played like any list item.
     */
    fun playSongFromBanner(mediaTypeId: String, mediaId: String) {
        // Only the song id and the user identity go into the request.
        val request = ShareSongsDetailsRequest()
        request.sId = mediaId
        request.cid = AppPreferences.getString(context!!, "USER_ID")
        request.phoneNo = AppPreferences.getString(context!!, "MOBILE_NUMBER")
        viewModel!!.getShareSongDetails(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        // A failed answer, or one without songDetails, is ignored with no message.
        viewModel!!.shareSongDetails!!.observe(this) { response ->
            if (response.responseStatus == 1 && response.songDetails != null) {
                // The song is played as a one-item list starting from index 0.
                playNow(arrayListOf<SongDetails>(response.songDetails!!), 0, false)
            }
        }
    }

    /**
     * An inactive account is signed out once its dialog closes; an app older than the server's
     * AndroidVersion must be updated from the store.
     */
    private fun checkUserAndAppStatus() {
        // The answer's isUserActive and androidVersion decide which dialog, if any, appears.
        val request = ForceUpdate()
        request.customerId = AppPreferences.getString(context!!, "USER_ID")
        request.appSession = AppPreferences.getString(context!!, "APP_SESSION")
        viewModel!!.forseUpdate(request, AppPreferences.getString(context!!, "LANGUAGE_ID"))
        viewModel!!.forseUpdateRes!!.observe(this) { response ->
            val status = response.response
            // A failure or a missing body ends the check silently.
            if (response.responseStatus != 1 || status == null) return@observe
            // Without an attached activity there is nothing to show a dialog on, so the check
            // stops.
            val host = activity ?: return@observe
            @Suppress("DEPRECATION")
            val versionCode = host.packageManager.getPackageInfo(host.packageName, 0).versionCode
            // The inactive case is checked first, so an inactive user never sees the update
            // dialog.
            if (!status.isUserActive) {
                // Back and outside touches cannot cancel this dialog, so the sign-out listener
                // runs only if the OK listener cancels the dialog.
                AlertDialog.Builder(host).setMessage(R.string.user_inactive_msg).setCancelable(false)
                    .setPositiveButton(R.string.ok, CancelDialogClickListener)
                    .setOnCancelListener { AppPreferences.clearPreservingSettings(host) }
                    .show()
            } else if (status.androidVersion > versionCode) {
                // The dialog cannot be cancelled, so its only way out is the update button, which
                // opens the store page for this package.
                AlertDialog.Builder(host).setMessage(R.string.new_version).setCancelable(false)
                    .setPositiveButton(R.string.update_app) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.packageName)))
                        // Finishing the host keeps the outdated build from staying open behind the
                        // store.
                        host.finish()
                    }
                    .show()
            }
        }
    }
}
