package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of deleting a saved card: the cards left.
 */
data class DeleteCardResponse(
    val resbody: CardsResbody? = null
) : SugarResponse()
