package com.app.sugarcosmetics.entity.referral

/**
 * The UPI id saved.
 */
data class UpiResbody(
    var upi: String? = null
)
