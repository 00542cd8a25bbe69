package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.entity.addtocart.Invoice

/**
 * A Paytm transaction for the draft order: its id, checksum and the amounts.
 */
data class CheckSumResbody(
    val transaction_id: String? = null,
    val checksum: String? = null,
    val invoice: Invoice? = null
)
