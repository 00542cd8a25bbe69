package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Observes with the activity as lifecycle owner, so results stop arriving once it is destroyed.
 * Built with the payment methods screen and its details, or (checkout WebView screen) with no
 * arguments: then set both lateinit fields before execute(). Otherwise the first access throws
 * UninitializedPropertyAccessException.
 */
class AddLastPaymentHandler() : SugarHttpHandler() {

    private var paymentActivity: RazorPayActivityNew? = null
    private var details: LastPaymentDetails? = null

    lateinit var activity: RazorPayWebViewActivity

    lateinit var paymentDetails: LastPaymentDetails

    constructor(activity: RazorPayActivityNew, details: LastPaymentDetails) : this() {
        this.paymentActivity = activity
        this.details = details
    }

    override fun execute() {
        val paymentActivity = paymentActivity
        if (paymentActivity != null) {
            val lastPayRequest = RazorPayActivityNew.getViewModelOf(paymentActivity).fetchLastPayment(details)
            lastPayRequest.observe(paymentActivity, AddLastPaymentObserver(paymentActivity, this))
            return
        }

        val paymentData = RazorPayWebViewActivity.getViewModelOf(activity).fetchLastPayment(paymentDetails)

        // Bound to the activity's lifecycle, so updates stop once it is destroyed.
        paymentData.observe(activity, LastPaymentObserver(activity, this))
    }
}
