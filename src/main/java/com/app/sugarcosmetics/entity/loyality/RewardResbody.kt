package com.app.sugarcosmetics.entity.loyality

/**
 * The customer's loyalty programme page.
 */
data class RewardResbody(
    var level: String? = null,
    var total_amt: Double? = null,
    var status: Status? = null,
    var current_rewards: Current_rewards? = null,
    var upcoming_rewards: ArrayList<Upcoming_rewards>? = null,
    var order_history: ArrayList<Order_history>? = null,
    var terms: String? = null
)
