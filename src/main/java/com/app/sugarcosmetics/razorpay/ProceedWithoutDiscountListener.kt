package com.app.sugarcosmetics.razorpay

import android.view.View

class ProceedWithoutDiscountListener (private val dialog : CardOfferDialogFragment,private val activity:RazorPayActivityNew) : CardOfferDialogFragment.ClickListener{

    override fun onClick3(v: View) {
        dialog.dismiss()
        // The total and offer id are reset before the retry, so the retried card payment carries
        // no offer.
        activity.getCart()?.invoice?.total =  activity.getCart()?.payment_mode?.removed_coupon_amt
        activity.getCart()?.payment_mode?.data?.offerId = ""
        RazorPayActivityNew.retryCardPayment(activity)
        activity?.getMethodsAdapter()?.getMethods()?.removeAt(0)
        activity?.getMethodsAdapter()?.notifyDataSetChanged()
    }
}
