/*
 * Sends the Razorpay order id, payment id, signature and gateway for verification through the
 * activity's view model, and observes the result with a PlacedOrderObserver bound to the
 * activity's lifecycle.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class InitVerifySignatureHandler(private val activity: RazorPayWebViewActivity, private val resbody: RazorpayVerifySignatureResbody) : SugarHttpHandler() {
    override fun execute() {
        val paymentData = RazorPayWebViewActivity.getViewModelOf(activity).verifyRazorpaySignature(resbody)
        paymentData?.observe(activity, PlacedOrderObserver(activity, this))
    }
}
