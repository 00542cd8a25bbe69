/*
 * Proceeds without the card offer. It closes the dialog, sets the invoice total to
 * removed_coupon_amt and clears offerId before retrying card payment, then drops the first method
 * entry and redraws the list.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View

class ProceedWithoutDiscountListener (private val dialog : CardOfferDialogFragment,private val activity:RazorPayActivityNew) : CardOfferDialogFragment.ClickListener{

    override fun onClick(v: View) {
        dialog.dismiss()
        activity.cart?.invoice?.total =  activity.cart?.payment_mode?.removed_coupon_amt
        activity.cart?.payment_mode?.data?.offerId = ""
        RazorPayActivityNew.retryCardPayment(activity)
        activity?.methodsAdapter?.methods?.removeAt(0)
        activity?.methodsAdapter?.notifyDataSetChanged()
    }
}
