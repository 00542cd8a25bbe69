/*
 * Sends a draft order through the payment screen's view model and observes the returned live data
 * with a DraftOrderResponseObserver tied to the activity's lifecycle.
 */
package com.app.sugarcosmetics.paymentscreen

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DraftOrderHttpHandler(
    private val activity: PaymentScreenActivity,
    private val order: DraftOrder?
) : SugarHttpHandler() {

    override fun execute() {
        PaymentScreenActivity.viewModelOf(activity)
            .placeDraftOrder(order)?.observe(activity, DraftOrderResponseObserver(activity, this))
    }
}
