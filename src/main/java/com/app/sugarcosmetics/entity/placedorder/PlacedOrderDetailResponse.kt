package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The order placed.
 */
data class PlacedOrderDetailResponse(
    val resbody: CustomerOrderDetail? = null
) : SugarResponse()
