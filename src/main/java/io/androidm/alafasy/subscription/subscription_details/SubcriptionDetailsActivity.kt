/*
 * Shows the user's current subscription. onCreate binds the view model and hides the details block
 * and upgrade button, then calls hitMySubscriptionPlanService. That method sends the stored user
 * id, phone number and language, then observes the LiveData the view model creates. Status 1 fills
 * in and reveals the details, and status 2 shows the no-subscription text.
 */
package io.androidm.alafasy.subscription.subscription_details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuyPlanRequest

import java.text.SimpleDateFormat

class SubcriptionDetailsActivity: BaseActivity() {

    /**
     * Set in onCreate before any other use, so the non-null assertions below rely on that order.
     */
    private var subcriptionDetailsViewModel: SubcriptionDetailsViewModel? = null

    /**
     * Does nothing when no network is available: no progress bar and no request. The details and
     * upgrade button then stay hidden.
     */
    private fun hitMySubscriptionPlanService() {
        if (isNetworkAvailable) {
            val progressBar = showProgressBar()
            val buyPlanRequest = BuyPlanRequest()
            // Identity fields are read through AppPreferences under fixed keys and hold whatever
            // the rest of the app stored there.
            buyPlanRequest.cid = AppPreferences.getString(this@SubcriptionDetailsActivity, "USER_ID")
            buyPlanRequest.phoneNo = AppPreferences.getString(this@SubcriptionDetailsActivity, "MOBILE_NUMBER")
            // Must run before the observe call below, because this call assigns the LiveData that
            // line asserts is non-null.
            subcriptionDetailsViewModel!!.myCurrentSubscription(
                buyPlanRequest, AppPreferences.getString(this@SubcriptionDetailsActivity, "LANGUAGE_ID"))

            // The activity is the lifecycle owner, so results arrive only while it is active. The
            // progress bar is removed on every emission, whatever its status.
            subcriptionDetailsViewModel!!.myCurrentSubscriptionPlanResponse!!.observe(this@SubcriptionDetailsActivity,
                Observer {
                    removeProgressBar(progressBar)
                    it!!.let {
                        // Status 1 means a plan is present. The details block and upgrade button
                        // are shown and each text view is filled from response. In this case
                        // response, validFrom and validTo must all be non-null.
                        if (it.responseStatus == 1) {
                            val detailsSubcriptionll = findViewById<LinearLayout>(R.id.detailsSubcriptionll)
                            detailsSubcriptionll.visibility = VISIBLE
                            val upgradePlan = findViewById<AppCompatTextView>(R.id.upgradePlanTv)
                            upgradePlan.visibility = VISIBLE
                            val subscriptionPlan = findViewById<AppCompatTextView>(R.id.subscriptionPlanTv)
                            subscriptionPlan.text = it.response!!.subscriptionPlan
                            val tvValidFrom = findViewById<AppCompatTextView>(R.id.subscriptionstartDateTv)
                            tvValidFrom.text = parseDate(it.response!!.validFrom!!)
                            val tvValidTo = findViewById<AppCompatTextView>(R.id.subscriptionEndDateTv)
                            tvValidTo.text = "${parseDate(it.response!!.validTo!!)}"+""+
                                    getString(R.string.reamining_duration)+ " "+it.response!!.remainValidity+ " "+
                                    getString(R.string.days)
                            val totalPriceTv = findViewById<AppCompatTextView>(R.id.subscriptionPriceTv)
                            totalPriceTv.text = it.response!!.regularPrice.toString()+ " "+getString(R.string.sar)
                            val transactionIdTv = findViewById<TextView>(R.id.transactionIdTv)
                            transactionIdTv.text = it.response!!.transactionId
                        }

                        // Status 2 hides the details block and upgrade button and reveals the
                        // no-subscription message. Any other status leaves the views unchanged,
                        // and only the progress bar goes away.
                        if (it.responseStatus == 2) {
                            val detailsSubcriptionll = findViewById<LinearLayout>(R.id.detailsSubcriptionll)
                            detailsSubcriptionll.visibility = GONE
                            val upgradePlan = findViewById<AppCompatTextView>(R.id.upgradePlanTv)
                            upgradePlan.visibility = GONE
                            val tvNoSubscription= findViewById<AppCompatTextView>(R.id.noSubscriptioTv)
                            tvNoSubscription.visibility= VISIBLE
                        }
                    }
                })

        }
    }
    /**
     * Parses the text with the year-first slash pattern and formats the resulting Date with the
     * day-first pattern. For example, 2023/05/10 comes out as 10/05/2023. Text that does not fit
     * the input pattern makes parse throw.
     */
    private fun parseDate(date:String):String{
        var simpleDateFormat = SimpleDateFormat("yyyy/mm/dd")
        var dateObj = simpleDateFormat.parse(date)
        simpleDateFormat = SimpleDateFormat("dd/mm/yyyy")
        return simpleDateFormat.format(dateObj)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcription_details)

        subcriptionDetailsViewModel = ViewModelProviders.of(this).get(SubcriptionDetailsViewModel::class.java)
        val toolbarBackImg = findViewById<ImageView>(R.id.backImg)
        toolbarBackImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Details and upgrade button start hidden, so nothing shows until a status 1 result
        // reveals them.
        val detailsSubcriptionll = findViewById<LinearLayout>(R.id.detailsSubcriptionll)
        detailsSubcriptionll.visibility = GONE
        val upgradePlan = findViewById<AppCompatTextView>(R.id.upgradePlanTv)
        upgradePlan.visibility = GONE

        val playListName = findViewById<AppCompatTextView>(R.id.playListName)
        playListName.text = getString(R.string.subscription_details)
        playListName.visibility = VISIBLE


        // Opens the store's subscription page with a view intent built from a fixed URI plus this
        // app's package name.
        upgradePlan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=fjhd_1287_gh90_95pl&package=" + packageName)
                startActivity(intent)
            }
        })

        hitMySubscriptionPlanService()

    }
}
