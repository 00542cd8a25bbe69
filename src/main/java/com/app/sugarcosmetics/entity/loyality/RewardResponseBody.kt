package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the loyalty details call.
 */
data class RewardResponseBody(
    var resbody: RewardResbody? = null
) : SugarResponse()
