/*
 * Same position-based buy callback as BuySubcriptionPlan, under the other spelling.
 */
package io.androidm.alafasy.subscription.subcription_plan_list.buy_plan

interface BuySubscriptionPlan {

    fun buyNow(position:Int)

}
