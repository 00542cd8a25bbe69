package com.app.sugarcosmetics.entity.referral

/**
 * Saves the UPI id referral rewards are paid to.
 */
data class UpdateUpiRequest(
    val upi: String? = null,
    var customer_id: String? = null,
    val mobile: String? = null,
    var email: String? = null,
    val token: String? = null
)
