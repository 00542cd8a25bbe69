package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of creating a Paytm draft order.
 */
data class CheckSumResponse(
    val resbody: CheckSumResbody? = null
) : SugarResponse()
