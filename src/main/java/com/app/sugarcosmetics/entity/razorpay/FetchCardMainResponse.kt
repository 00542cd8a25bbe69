package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's saved cards.
 */
data class FetchCardMainResponse(
    val resbody: CardsResbody? = null
) : SugarResponse()
