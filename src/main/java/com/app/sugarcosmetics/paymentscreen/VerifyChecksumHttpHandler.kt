/*
 * Sends the Paytm transaction result to the server through the view model's placePaytmOrder and
 * observes the reply with VerifyChecksumResponseObserver on the activity's lifecycle.
 */
package com.app.sugarcosmetics.paymentscreen

import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class VerifyChecksumHttpHandler(
    private val activity: PaymentScreenActivity,
    private val response: PaytmResponse
) : SugarHttpHandler() {

    override fun execute() {
        PaymentScreenActivity.viewModelOf(activity)
            .placePaytmOrder(response)?.observe(activity, VerifyChecksumResponseObserver(activity, this))
    }
}
