/*
 * Asks the view model to create a Razorpay draft order for a paid net banking order and observes
 * the result on the activity's lifecycle, passing itself to the observer so the base observer can
 * work with this handler.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CardDraftOrderHandler(private val activity: NetBankingActivity, private val orderModel: DraftOrder) : SugarHttpHandler() {
    override fun execute() {
        val observable = activity.viewModel.createRazorpayDraftOrder( orderModel)
        observable?.observe(activity, CardDraftOrderObserver(activity, this))
    }
}
