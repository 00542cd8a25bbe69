package com.app.sugarcosmetics.entity.referral

/**
 * Ties a new install to the referral link it came from (read from the link's custom data).
 */
data class ReferralMappingRequest(
    var deviceId: String? = null
)
