/*
 * Creates a Razorpay draft order through the payment screen's view model and observes the reply
 * with DraftOrderObserver. A null request attaches no observer.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DraftOrderHandler(private val activity: RazorPayActivityNew, private val order: DraftOrder) : SugarHttpHandler() {

    override fun execute() {
        val letPaymentVM = RazorPayActivityNew.getViewModelOf(activity)
        val lastPayRequest = letPaymentVM.createRazorpayDraftOrder(order)
        lastPayRequest?.observe(activity, DraftOrderObserver(activity, this))
    }

}
