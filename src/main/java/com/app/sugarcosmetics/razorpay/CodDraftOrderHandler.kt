/*
 * Places a cash-on-delivery draft order through the payment screen's view model and passes the
 * reply to CodDraftOrderObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CodDraftOrderHandler(private val activity: RazorPayActivityNew, private val order: DraftOrder) : SugarHttpHandler() {

    override fun execute() {
        val letPaymentVM = RazorPayActivityNew.getViewModelOf(activity)
        val lastPayRequest = letPaymentVM.placeDraftOrder(order)
        // If placeDraftOrder returns null, no observer is attached.
        lastPayRequest?.observe(activity, CodDraftOrderObserver(activity, this))
    }

}
