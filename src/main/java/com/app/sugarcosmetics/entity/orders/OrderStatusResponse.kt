package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Cancel-eligibility of an order.
 */
data class OrderStatusResponse(
    val resbody: OrderStatus? = null
) : SugarResponse()
