/*
 * Asks the view model to place a draft order that needs no payment, and observes the result with a
 * FreeDraftOrderObserver tied to the net banking activity and this handler.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHandler(private val activity: NetBankingActivity, private val orderModel: DraftOrder) : SugarHttpHandler() {
    override fun execute() {
        val draftOrderObservable =
            activity.viewModel.placeDraftOrder(orderModel)
        draftOrderObservable?.observe(activity, FreeDraftOrderObserver(activity, this))
    }
}
