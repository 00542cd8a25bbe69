package com.app.sugarcosmetics.entity.referral

/**
 * The UPI id saved.
 */
data class UpiResbody(
    val upi: String? = null
)
