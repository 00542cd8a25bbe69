package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.entity.addtocart.Invoice

/**
 * A Paytm transaction for the draft order: its id, checksum and the amounts.
 */
data class CheckSumResbody(
    var transaction_id: String? = null,
    var checksum: String? = null,
    var invoice: Invoice? = null
)
