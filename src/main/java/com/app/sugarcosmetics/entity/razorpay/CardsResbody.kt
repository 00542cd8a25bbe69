package com.app.sugarcosmetics.entity.razorpay

/**
 * The customer's saved cards.
 */
data class CardsResbody(
    var items: ArrayList<Items>? = null
)
