/*
 * Shows each subscription plan as a row with its name, text1 and description. A tap on a row calls
 * BuySubscriptionPlan.buyNow with that row's index rather than the plan itself, so the receiver
 * must resolve it against the same list.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuySubscriptionPlan

class SubcriptionAdapter(
    var context: Context,
    var arrayList: ArrayList<SubscriptionPlan>,
    private var buySubscriptionPlan: BuySubscriptionPlan
) :
    RecyclerView.Adapter<SubcriptionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * The count reads arrayList live, so the owner must notify the adapter after changing the
     * list.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Views are looked up on every bind because ViewHolder keeps no references.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.planName).text =
            arrayList[position].subscriptionPlan
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.decTv).text =
            arrayList[position].text1
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.planDescription).text =
            arrayList[position].description

        // Each bind replaces the listener, so a recycled row reports its current position.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.parentLayout)
            .setOnClickListener {
                buySubscriptionPlan.buyNow(position)
            }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the row while the parent still supplies layout
        // params.
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.subcription_adapter, viewGroup, false)
        )
    }
}
