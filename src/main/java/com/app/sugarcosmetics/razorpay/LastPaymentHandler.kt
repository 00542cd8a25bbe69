/*
 * Sends the chosen payment method details to the view model and observes the response with a
 * LastPaymentObserver, which only prints the body on success.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class LastPaymentHandler(private val activity: NetBankingActivity, private val details: LastPaymentDetails) : SugarHttpHandler() {
    override fun execute() {
        val observable = activity.viewModel.fetchLastPayment(details)
        observable.observe(activity, LastPaymentObserver(activity, this))
    }
}
