package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of creating a Paytm draft order.
 */
data class CheckSumResponse(
    var resbody: CheckSumResbody? = null
) : SugarResponse()
