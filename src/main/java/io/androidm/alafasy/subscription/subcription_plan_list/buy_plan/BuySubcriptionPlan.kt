/*
 * Single callback for buying the plan at a given list position.
 */
package io.androidm.alafasy.subscription.subcription_plan_list.buy_plan

interface BuySubcriptionPlan {

    fun buyNow(position:Int)
}
