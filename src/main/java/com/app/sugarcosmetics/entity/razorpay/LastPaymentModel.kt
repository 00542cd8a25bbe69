package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's last payment method.
 */
data class LastPaymentModel(
    val resbody: LastPaymentDetails? = null
) : SugarResponse()
