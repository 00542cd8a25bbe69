package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Reasons offered for cancelling an order.
 */
data class CancelReasonsResponse(
    val resbody: ArrayList<Reason>? = null
) : SugarResponse()
