package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Observes with the activity as lifecycle owner, so results stop arriving once it is destroyed.
 */
class AddLastPaymentHandler(private val activity: RazorPayActivityNew, private val details: LastPaymentDetails) : SugarHttpHandler() {

    override fun execute() {
        val lastPayRequest = RazorPayActivityNew.getViewModelOf(activity).addLastPayment(details)
        lastPayRequest.observe(activity, AddLastPaymentObserver(activity, this))
    }

}
