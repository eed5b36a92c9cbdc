/*
 * Shows subscription plans fetched from the server, prices them through Google Play Billing, and
 * runs the purchase and receipt verification. onCreate stops early when offline; otherwise it
 * builds the billing client, wires the list, and asks the view model for plans. When plans arrive,
 * their androidPlanKey values are queried as subscription SKUs and the matching SkuDetails are
 * attached to each plan. A tap reaches buyNow, which remembers the chosen plan and its SkuDetails
 * and launches the billing flow. Play reports the result to onPurchasesUpdated, which acknowledges
 * the purchase and posts a receipt built from the remembered plan; a successful verification
 * clears the subscription flag and closes the screen.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuySubscriptionPlan
import io.androidm.alafasy.subscription.subcription_plan_list.recipet.PurchaseRequest
import io.androidm.alafasy.utils.AppUtils

class SubscriptionListActivity : BaseActivity(), BuySubscriptionPlan, PurchasesUpdatedListener {
    private val TAG:String = "BillingManager"
    private lateinit var subscriptionListViewModel: SubscriptionListViewModel
    /**
     * Assigned in onCreate only after the online check passes, and every later !! on it relies on
     * that.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Backs the adapter rows; it is cleared and refilled on each plan response, and buyNow indexes
     * into it with adapter positions.
     */
    val subscriptionPlanList = ArrayList<SubscriptionPlan>()
    lateinit var adapter: SubcriptionAdapter
    var selectedSubscription: SubscriptionPlan? = null
    /**
     * SkuDetails of the last tapped plan that had details; onPurchasesUpdated reads its price as
     * the receipt amount.
     */
    private var skuDetails1: SkuDetails? = null
    /**
     * Stays -1 until buyNow runs, and is read only as the fallback when selectedSubscription is
     * null.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_list)

        // Returning right after finish skips the rest of setup, so the billing client, adapter and
        // view model are never created for this instance.
        if (!Utils.isOnline(this)) {
            AppUtils.showMessage(this, getString(R.string.check_your_internet_connection_or_try_again))
            finish()
            return
        }
        findViewById<AppCompatTextView>(R.id.closeTv).setOnClickListener { finish() }
        // Registers this activity as the purchase listener, so results of launchBillingFlow arrive
        // in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        findViewById<AppCompatTextView>(R.id.closeTv).paintFlags =
            findViewById<AppCompatTextView>(R.id.closeTv).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<RecyclerView>(R.id.subscriptionList).layoutManager =
            LinearLayoutManager(this)
        adapter =
            SubcriptionAdapter(this, subscriptionPlanList, this)
        findViewById<RecyclerView>(R.id.subscriptionList).adapter = adapter

        // The view model must exist before getSubscriptionList, which calls it immediately.
        subscriptionListViewModel = ViewModelProviders.of(this).get(
            SubscriptionListViewModel::class.java
        )
        getSubscriptionList()
    }

    /**
     * getLatestReleseSong replaces the view model's LiveData, so it is observed only after the
     * call; the request carries the stored phone number, user id and language id.
     */
    private fun getSubscriptionList() {
        subscriptionListViewModel.getLatestReleseSong(
            SongListRequest().apply {
                phoneNo = AppPreferences.getString(
                    this@SubscriptionListActivity, "MOBILE_NUMBER"
                )
                cid = AppPreferences.getString(this@SubscriptionListActivity, "USER_ID")
            },
            AppPreferences.getString(this@SubscriptionListActivity, "LANGUAGE_ID")
        )
        val progressBar = showProgressBar()

        subscriptionListViewModel.latestReslese!!.observe(this) {
            // Only status 1 fills the list and removes the progress bar; any other status leaves
            // the spinner up and the list unchanged.
            if (it!!.responseStatus == 1) {
                subscriptionPlanList.clear()
                subscriptionPlanList.addAll(it.response!!.subscriptionPlanList!!)
                adapter.notifyDataSetChanged()
                findViewById<AppCompatTextView>(R.id.termsConditionsTV).text =
                    it.response!!.termAndCondition
                removeProgressBar(progressBar)
                val skuList = ArrayList<String>()
                // Plans without an androidPlanKey add no SKU, and an empty plan list sends no
                // query at all.
                if (subscriptionPlanList.isNotEmpty()) {
                    for (subcriptionRES in subscriptionPlanList) {
                        subcriptionRES.androidPlanKey?.let { it1 -> skuList.add(it1) }
                    }
                    querySkuDetailsAsync("subs", skuList)
                }

            }

        }
    }

    /**
     * The query is wrapped in a Runnable so it can wait until the billing client is connected.
     */
    private fun querySkuDetailsAsync(itemType: String, skuList: List<String>) {
        Log.d("Google_PLAY", "SkuDetails ------->>>>>  :  $skuList")
        val executeOnSuccess = Runnable {
            val params: SkuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(itemType)
                    .build()

            mBillingClient!!.querySkuDetailsAsync(
                params,
                SkuDetailsResponseListener { responseCode, skuDetailsList ->
                    if (responseCode.responseCode == 0) {
                        // Details are attached only when Play returns exactly one entry per plan;
                        // for example, 3 plans with 2 returned details skip both the matching and
                        // the price prefix, and the rows are refreshed unchanged.
                        if (skuDetailsList != null && skuDetailsList.isNotEmpty() && skuDetailsList.size == subscriptionPlanList.size) {
                            // Matches by comparing each returned sku with every plan's
                            // androidPlanKey.
                            for (skuDetails in skuDetailsList) {
                                for (subcriptionPlan in subscriptionPlanList) {
                                    if (skuDetails.sku==subcriptionPlan.androidPlanKey)
                                        subcriptionPlan.skuDetails1 = skuDetails
                                }
                            }

                            // This prefixes text1 in place. It runs at most once per fetched list,
                            // because getSubscriptionList refills the list from the response before each
                            // query.
                            for (subcriptionPlan in subscriptionPlanList) {
                                subcriptionPlan.text1 =
                                    "${subcriptionPlan.skuDetails1!!.price} ${subcriptionPlan.text1}"
                            }
                        }
                        // Posts the refresh to the UI thread, where adapter updates must run.
                        runOnUiThread {
                            adapter.notifyDataSetChanged()
                        }
                    }

                })
        }
        Log.i(TAG, "call 1")
        startServiceConnectionIfNeeded(executeOnSuccess)
    }

    /**
     * Same replace-then-observe order as the plan fetch; only status 1 stores "false" for
     * isSubscriptionRequired and closes the screen, and other statuses leave it open.
     */
    private fun saveToServer(purchaseRequest: PurchaseRequest) {
        subscriptionListViewModel.androidVerifyReceipt(
            purchaseRequest,
            getLanguageId()
        )
        subscriptionListViewModel.androidVerifyReceipt!!.observe(this) {
            if (it!!.responseStatus == 1) {
                AppPreferences.putString2(this, "isSubscriptionRequired", "false")
                finish()
            }

        }
    }

    /**
     * Launches the Play purchase sheet for the given SKU; both the account and profile ids are the
     * prefix followed by the stored user id.
     */
    private fun startPurchaseFlow(skuDetails: SkuDetails) {

        Log.d(TAG, "SkuDetails  for purchase :  $skuDetails")
        // Specify a runnable to start when connection to Billing client is established.
        val executeOnSuccess = Runnable {
            // Launch the billing flow
            val billingFlowParams: BillingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .setObfuscatedAccountId("VLC_${AppPreferences.getString(this,"USER_ID")}")
                            .setObfuscatedProfileId("VLC_${AppPreferences.getString(this,"USER_ID")}")
                            .build()
            mBillingClient!!.launchBillingFlow(this, billingFlowParams)
        }
        Log.i(TAG, "call 2")
        startServiceConnectionIfNeeded(executeOnSuccess)
    }

    /**
     * A ready client runs the action at once on the calling thread; otherwise it connects first
     * and runs the action only when setup returns 0, the library's OK code. A failed setup is
     * logged and the action is dropped, and a null action is allowed.
     */
    private fun startServiceConnectionIfNeeded(executeOnSuccess: Runnable?) {
        if (mBillingClient!!.isReady) {
            executeOnSuccess?.run()
        } else {
            //If Google play client is not connected
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(
                        billingResult: BillingResult
                ) {
                    if (billingResult.responseCode == 0) {
                        Log.i(
                            TAG,
                            "onBillingSetupFinished() response: " + billingResult.responseCode
                        )
                        executeOnSuccess?.run()
                    } else {
                        Log.w(
                            TAG,
                            "onBillingSetupFinished() error code:" + billingResult.responseCode
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {

                }
            })
        }
    }

    /**
     * selectedPosition is an adapter position and must be a valid index into subscriptionPlanList.
     */
    override fun buyNow(selectedPosition: Int) {
        if (!subscriptionPlanList[selectedPosition].isSubscriptionRequired) {
            showToast(getString(R.string.you_have_alreadysubscription_plan))
        }
        // skuDetails1 is replaced only when the tapped plan has details; otherwise the earlier
        // value is kept and used, and nothing launches if none was ever set.
        if (subscriptionPlanList[selectedPosition].skuDetails1 != null)
            skuDetails1 = subscriptionPlanList[selectedPosition].skuDetails1
        selectedSubscription = subscriptionPlanList[selectedPosition]
        this.selectedPosition = selectedPosition
        skuDetails1?.let { startPurchaseFlow(it) }
    }

    /**
     * Only a 0 (OK) result with a non-null list is processed; any other result is only logged.
     */
    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "${responseCode.responseCode}  ${responseCode.debugMessage} ")
        if (responseCode.responseCode == 0 && purchases != null)
            for (purchase in purchases) {
                Log.d(TAG, "developerPayload "+purchase.developerPayload)
                Log.d(TAG, "isAcknowledged "+purchase.isAcknowledged)
                Log.d(TAG, "orderId "+purchase.orderId)
                Log.d(TAG, "purchaseTime "+purchase.purchaseTime)
                Log.d(TAG, "originalJson "+purchase.originalJson)
                Log.d(TAG, "packageName "+purchase.packageName)
                Log.d(TAG, "isAutoRenewing "+purchase.isAutoRenewing)
                Log.d(TAG, "purchaseToken "+purchase.purchaseToken)
                Log.d(TAG, "purchaseState "+purchase.purchaseState)
                Log.d(TAG, "signature "+purchase.signature)
                Log.d(TAG, "sku "+purchase.skus)

                    // Acknowledgement is started before the receipt is posted, once for each
                    // purchase in the list.
                    handlePurchase(purchase)
                    val purchaseRequest = PurchaseRequest().apply {
                        customerId = AppPreferences.getString(this@SubscriptionListActivity,"USER_ID")
                        emailId = AppPreferences.getString(this@SubscriptionListActivity,"EMAIL")
                        orderId = purchase.orderId
                        purchaseTime = purchase.purchaseTime.toString()
                        packageName = purchase.packageName
                        originalJson = purchase.originalJson
                        autoRenewing = purchase.isAutoRenewing
                        purchaseToken = purchase.purchaseToken
                        purchaseState = purchase.purchaseState
                        signature = purchase.signature
                        // Takes the first SKU of the purchase, or an empty string when the
                        // purchase lists none.
                        sku = if (purchase.skus.isNotEmpty()) purchase.skus.first() as String else ""
                        developerPayload = purchase.developerPayload
                        isAcknowledged = purchase.isAcknowledged
                        // The remembered plan object is used first, with the stored position as
                        // the fallback.
                        sPlanId =
                            (this@SubscriptionListActivity.selectedSubscription
                                ?: this@SubscriptionListActivity.subscriptionPlanList[this@SubscriptionListActivity.selectedPosition]
                            ).id
                        // The amount is the formatted price string from the remembered SkuDetails,
                        // not a number.
                        ammount =
                            this@SubscriptionListActivity.skuDetails1!!.price
                        productId =
                            if (purchase.skus.isNotEmpty()) purchase.skus.first() as String else ""
                        languageId = this@SubscriptionListActivity.getLanguageId()
                    }

                    saveToServer(purchaseRequest)

                }

            }

    /**
     * The acknowledgement result is only logged, and a purchase that is already acknowledged is
     * left untouched.
     */
    fun handlePurchase(purchase: Purchase) {
        // Acknowledge a completed purchase that has not been acknowledged yet.
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                mBillingClient!!.acknowledgePurchase(params) {
                    Log.d(TAG, "${it.responseCode}  ${it.debugMessage} ")
                }
            }
        }
    }


}
