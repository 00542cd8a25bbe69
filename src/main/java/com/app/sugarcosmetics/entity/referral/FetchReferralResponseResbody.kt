package com.app.sugarcosmetics.entity.referral

/**
 * Total earned through referrals and the customers referred.
 */
data class FetchReferralResponseResbody(
    var totalAmount: String? = null,
    var referredCustomers: ArrayList<ReferredCustomer>? = null
)
