package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the loyalty details call.
 */
data class RewardResponseBody(
    val resbody: RewardResbody? = null
) : SugarResponse()
