/*
 * Asks the payment view model for a Paytm checksum for the draft order and observes the reply with
 * PaytmDraftOrderResponseObserver tied to the activity's lifecycle.
 */
package com.app.sugarcosmetics.paymentscreen

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PaytmDraftOrderHttpHandler(
    private val activity: PaymentScreenActivity,
    private val order: DraftOrder?
) : SugarHttpHandler() {

    override fun execute() {
        PaymentScreenActivity.viewModelOf(activity)
            .fetchCheckSum(order)?.observe(
                activity,
                PaytmDraftOrderResponseObserver(activity, this)
            )
    }
}
