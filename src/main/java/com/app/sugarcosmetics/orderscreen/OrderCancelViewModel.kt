/*
 * A ViewModel holding one nullable string, readable but not writable from outside.
 */
package com.app.sugarcosmetics.orderscreen

import androidx.lifecycle.ViewModel

/**
 * State of the order-cancel flow: the coupon code that OrderDetailActivity sends as the discount
 * code with a cancel request (none unless one was set).
 */
class OrderCancelViewModel : ViewModel() {
    private var couponCode: String? = null

    /**
     * Null until a value is stored.
     */
    fun getCouponCode(): String? = couponCode
}
