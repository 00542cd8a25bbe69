package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's saved cards.
 */
data class FetchCardMainResponse(
    var resbody: CardsResbody? = null
) : SugarResponse()
