package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The order placed.
 */
data class PlacedOrderDetailResponse(
    var resbody: CustomerOrderDetail? = null
) : SugarResponse()
