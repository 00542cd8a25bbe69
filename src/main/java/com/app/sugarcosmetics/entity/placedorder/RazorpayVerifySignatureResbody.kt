package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Razorpay payment to verify: order, payment, signature and the gateway used.
 */
@Parcelize
data class RazorpayVerifySignatureResbody(
    val orderId: String? = null,
    val paymentId: String? = null,
    var signature: String? = null,
    var gateway: String? = null
) : Parcelable
