/*
 * Lists the user's notifications page by page from the server. onCreate checks connectivity, then
 * sets up the title, back button and a RecyclerView whose adapter shares this activity's list, and
 * requests page 1. getData builds a request from the stored user id and mobile number and gets a
 * LiveData from the view model. Its observer appends each successful page and decides whether more
 * pages exist. loadMore's scroll listener requests the next page once the end is visible.
 * hasMorePages and pageNumber are the paging state shared by the observer and the scroll listener.
 */
package io.androidm.alafasy.notification.notification_list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.remote.local.AppPreferences

class NotificationActivity : BaseActivity() {

    private var notificationViewModel: NotificationViewModel? = null
    private var notificationAdaptor: NotifiacaionAdaptor? = null
    /**
     * This is the same object given to the adapter, so appending here and then notifying is how
     * new rows appear.
     */
    var list: ArrayList<NotificationDetails> = ArrayList()
    var layoutManager: LinearLayoutManager? = null
    /**
     * Starts false, so no scrolling triggers a request until a response reports a full page.
     */
    var hasMorePages = false
    var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        // With no network the screen closes before any view or view model is set up, so nothing
        // else in onCreate runs.
        if (!isNetworkAvailable) {
            showToast(getString(R.string.check_your_internet_connection_or_try_again))
            finish()
            return
        }

        findViewById<AppCompatTextView>(R.id.playListName).apply {
            text = getString(R.string.title_notification)
            visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.backImg).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        // Kept in a field because the scroll listener reads visible positions from it.
        layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.notificationRv).apply {
            layoutManager = this@NotificationActivity.layoutManager
            setHasFixedSize(true)
            setItemAnimator(DefaultItemAnimator())
            notificationAdaptor = NotifiacaionAdaptor(this@NotificationActivity, list)
            adapter = notificationAdaptor
        }

        // Must be created before getData runs, because getData asserts the view model is non-null.
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel::class.java)

        getData(pageNumber)
    }

    // Requests the next page once the list is scrolled to its end and more pages may follow.
    private fun loadMore() {
        findViewById<RecyclerView>(R.id.notificationRv).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@NotificationActivity.layoutManager?.let {
                        // Example: with 5 children visible from position 5 out of 10 items, 5 + 5
                        // >= 10 holds, so the next page is requested.
                        val visibleItemCount = it.childCount
                        val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                        val totalItemCount = it.itemCount
                        if (hasMorePages) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                this@NotificationActivity.findViewById<ProgressBar>(R.id.bottomProgressBar).apply {
                                    visibility = View.VISIBLE
                                }
                                // The flag is cleared before the request, so further scroll events
                                // cannot request the same page again before a response sets it.
                                hasMorePages = false
                                pageNumber++
                                getData(pageNumber)
                            }
                        }
                    } ?: kotlin.run {
                        throw NullPointerException()
                    }
                }
            })
        }

    }

    fun getData(page: Int) {
        var progress: View? = null
        val request = NotificationRequest()
        request.cid = AppPreferences.getString(this, "USER_ID")
        request.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        // Page numbers start at 1, and only page 1 gets the full-screen progress view below.
        request.pageNo = page

        if (page == 1) {
            progress = showProgressBar()
        }

        // This call replaces the view model's LiveData field, so the observer below must be
        // attached after it.
        notificationViewModel!!
            .getNotification(request, AppPreferences.getString(this, "LANGUAGE_ID"))
        // Every getData call attaches a fresh observer to the LiveData just returned for that
        // page.
        notificationViewModel!!.notificationResponce!!.observe(this, object : Observer<NotificationResponse> {
            override fun onChanged(response: NotificationResponse?) {
                // The bottom spinner, shown by the scroll listener for later pages, is hidden on
                // every response.
                findViewById<ProgressBar>(R.id.bottomProgressBar).apply {
                    visibility = View.GONE
                }
                response!!.let {
                    it.responseStatus?.let {
                        // Only a status of 1 appends rows and updates hasMorePages. Any other
                        // status leaves the list and paging state as they were.
                        if (it == 1) {
                            list.addAll(response.notificationList!!)
                            notificationAdaptor!!.notifyDataSetChanged()

                            // A full page of 10 items means further pages may exist.
                            response.notificationList?.let {
                                // Example: a page of 10 items sets true, while 7 items set false
                                // and stop further loading.
                                hasMorePages = !(response.notificationList!!.size < 10)
                            } ?: kotlin.run {
                                throw NullPointerException()
                            }
                        }
                    }

                }
                // progress is non-null only for the page 1 request, so this removes only the
                // full-screen progress view.
                progress?.let {
                    removeProgressBar(it)
                }
            }
        })
        // Each getData call adds one more scroll listener to the RecyclerView.
        loadMore()
    }

    override fun onBackPressed() {
        finish()
        // Called after finish so the exit uses these custom animations instead of the default
        // transition.
        overridePendingTransition(R.anim.animation_left, R.anim.animation_right);
    }
}
