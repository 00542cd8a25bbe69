package com.app.sugarcosmetics.entity.promotion

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Coupons that fit the cart.
 */
data class PromotionResponse(
    val resbody: ArrayList<Resbody>? = null
) : SugarResponse()
