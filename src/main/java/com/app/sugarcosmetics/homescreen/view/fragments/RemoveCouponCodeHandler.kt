/*
 * Sends the coupon-removal request for a discount. execute takes LiveData from the fragment's
 * coupon view model and observes it with the fragment as lifecycle owner. The code is passed on to
 * the observer for tracking.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveCouponCodeHandler(
    private val fragment: CartFragment,
    private val discount: Discount,
    private val code: String
) : SugarHttpHandler() {

    override fun execute() {
        val removeCouponCodeLiveDate =
            fragment.couponViewModel().removeCouponCode(discount)
        removeCouponCodeLiveDate?.observe(
            fragment,
            RemoveCouponCodeObserver(
                this, fragment, code, fragment.activity)
        )
    }
}
