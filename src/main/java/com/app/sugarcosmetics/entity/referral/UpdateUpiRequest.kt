package com.app.sugarcosmetics.entity.referral

/**
 * Saves the UPI id referral rewards are paid to.
 */
data class UpdateUpiRequest(
    var upi: String? = null,
    var customer_id: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var token: String? = null
)
