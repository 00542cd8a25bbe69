package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Payment offer state of the cart. While razorpay_offers is true the offer in data applies, and
 * removed_coupon_amt is what is paid without it.
 */
@Parcelize
data class PaymentMode(
    var razorpay_offers: Boolean? = null,
    val removed_coupon_amt: String? = null,
    var data: PaymentModeData? = null
) : Parcelable
