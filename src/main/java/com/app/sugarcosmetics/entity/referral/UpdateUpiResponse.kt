package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of saving the UPI id: the id as saved.
 */
data class UpdateUpiResponse(
    val resbody: UpiResbody? = null
) : SugarResponse()
