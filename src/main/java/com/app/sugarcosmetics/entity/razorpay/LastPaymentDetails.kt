package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment method the customer used last (method, e.g. "VPA" or "NET BANKING", and the option picked).
 */
@Parcelize
data class LastPaymentDetails(
    var customer_id: Long? = null,
    var method: String? = null,
    val childrensForMethods: ChildrensForMethods? = null
) : Parcelable
