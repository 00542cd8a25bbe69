package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * One order as placed. resbody is read-only so callers may smart-cast through it.
 */
data class OrderDetailResponse(
    val resbody: Resbody? = null
) : SugarResponse()
