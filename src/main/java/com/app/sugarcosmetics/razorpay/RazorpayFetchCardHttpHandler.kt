/*
 * Requests saved cards with a default FetchCardRequest through the save-payment view model and
 * observes them with a RazorpayFetchCardObserver tied to this handler.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RazorpayFetchCardHttpHandler(private val activity: RazorPayActivityNew) : SugarHttpHandler() {
    override fun execute() {
        activity.savePaymentViewModel.fetchCards(FetchCardRequest())
            ?.observe(
                activity,
                RazorpayFetchCardObserver(
                    activity,
                    this
                )
            )
    }
}
