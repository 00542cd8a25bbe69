package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment offer: its Razorpay offer id and the method it is bound to.
 */
@Parcelize
data class PaymentModeData(
    var offerId: String? = null,
    val paymentMode: String? = null,
    var subPaymentMode: String? = null
) : Parcelable
