package io.androidm.alafasy.subscription

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListViewModel
import io.androidm.alafasy.subscription.subscription_details.SubcriptionDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun user() {
        // Starts the server only on the first call in this JVM; later calls return at once, so its
        // in-memory state carries over from one test to the next.
        BackendServer.ensureStarted()
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        AppPreferences.putString(app, "USER_ID", "1")
    }

    /**
     * Polls cond for up to 30 seconds, running queued main-looper work and sleeping 20 ms of real
     * time between tries so worker threads can finish; the closing assertTrue evaluates cond once
     * more and fails the test if the deadline passed first.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    /**
     * Waits for exactly two rows, so a plan catalogue of any other size makes every test using
     * this helper time out.
     */
    private fun plans(): SubscriptionListActivity {
        val screen = Robolectric.buildActivity(SubscriptionListActivity::class.java).setup().get()
        waitUntil { screen.findViewById<RecyclerView>(R.id.subscriptionList).childCount == 2 }
        return screen
    }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun plansListShowsTheServersPlans() {
        val screen = plans()
        val list = screen.findViewById<RecyclerView>(R.id.subscriptionList)
        assertEquals("Monthly", list.getChildAt(0).findViewById<TextView>(R.id.planName).text.toString())
        assertEquals("Yearly", list.getChildAt(1).findViewById<TextView>(R.id.planName).text.toString())
        assertTrue(text(screen, R.id.termsConditionsTV).startsWith("Subscriptions are billed"))
    }

    @Test
    fun buyWithoutAStoreEndsUnpaid() {
        val screen = plans()
        // With no store app under Robolectric, the test expects billing setup to end with
        // BILLING_UNAVAILABLE, logged under the BillingManager tag, and nothing after it: no
        // screen started, this one still open and no isSubscriptionRequired saved.
        screen.findViewById<RecyclerView>(R.id.subscriptionList).getChildAt(0).findViewById<View>(R.id.parentLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("BillingManager").any {
            it.msg == "onBillingSetupFinished() error code:${BillingClient.BillingResponseCode.BILLING_UNAVAILABLE}" })
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        assertEquals("", AppPreferences.getString(app, "isSubscriptionRequired"))
    }

    // Only this test pretends the store answered with a purchase; the server must still refuse it.
    @Test
    fun receiptOfAPurchaseGoesToTheServerWhichRefusesIt() {
        val screen = plans()
        // Index 1 is the Yearly row; giving it hand-built SkuDetails lets buyNow(1) go on without
        // a store query.
        screen.subscriptionPlanList[1].skuDetails1 =
            SkuDetails("""{"productId":"plan_yearly","type":"subs","price":"KWD 20.000"}""")
        screen.buyNow(1)
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"io.androidm.alafasy","productId":"plan_yearly",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}""", "signature")
        // Calls the billing listener directly with an OK result and one unacknowledged purchase,
        // as a store would answer after its purchase dialog.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        val vm = ViewModelProvider(screen).get(SubscriptionListViewModel::class.java)
        waitUntil { vm.androidVerifyReceipt!!.value != null }
        assertEquals("The purchase could not be verified.", vm.androidVerifyReceipt!!.value!!.responseMessage)
        assertFalse(screen.isFinishing)
        assertEquals("", AppPreferences.getString(app, "isSubscriptionRequired"))
    }

    @Test
    fun mySubscriptionShowsNoneForAUserWithoutPlan() {
        // USER_ID is still 1 from user(), which this test expects to have no active plan.
        val screen = Robolectric.buildActivity(SubcriptionDetailsActivity::class.java).setup().get()
        waitUntil { screen.findViewById<View>(R.id.noSubscriptioTv).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.detailsSubcriptionll).visibility)
        assertEquals("Subscription details", text(screen, R.id.playListName))
    }

    @Test
    fun mySubscriptionShowsTheSubscribersPlan() {
        // Set before the activity is built, so its first request is made for user 2, whom the test
        // expects to hold the Yearly plan.
        AppPreferences.putString(app, "USER_ID", "2")
        val screen = Robolectric.buildActivity(SubcriptionDetailsActivity::class.java).setup().get()
        waitUntil { screen.findViewById<View>(R.id.detailsSubcriptionll).visibility == View.VISIBLE }
        assertEquals("Yearly", text(screen, R.id.subscriptionPlanTv))
        assertEquals("20 SAR", text(screen, R.id.subscriptionPriceTv))
        assertEquals("GPA.3300-1111-2222-44444", text(screen, R.id.transactionIdTv))
        assertTrue(Regex("\\d\\d/\\d\\d/\\d{4} - Remaining duration: 33[45] days").matches(text(screen, R.id.subscriptionEndDateTv)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noSubscriptioTv).visibility)
    }

    /**
     * A bare BaseActivity for calling its shared methods; setTheme comes before super.onCreate so
     * the theme is in place for BaseActivity's own setup.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun subscriptionOnlySongOpensThePlansInsteadOfDownloading() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.addRemoveDownloaded(SongDetails().apply { id = "120"; isSubscriptionRequired = true }, true, 0)
        assertEquals(SubscriptionListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
