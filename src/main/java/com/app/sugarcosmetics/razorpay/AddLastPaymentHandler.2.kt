package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Set both lateinit fields before execute(). Otherwise the first access throws
 * UninitializedPropertyAccessException.
 */
class AddLastPaymentHandler : SugarHttpHandler() {

    lateinit var activity: RazorPayWebViewActivity

    lateinit var paymentDetails: LastPaymentDetails
    override fun execute() {

        val paymentData = RazorPayWebViewActivity.getViewModelOf(activity).fetchLastPayment(paymentDetails)

        // Bound to the activity's lifecycle, so updates stop once it is destroyed.
        paymentData.observe(activity, LastPaymentObserver(activity, this))
    }
}
