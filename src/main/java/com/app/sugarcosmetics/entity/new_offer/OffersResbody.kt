package com.app.sugarcosmetics.entity.new_offer

/**
 * Offers for the customer and for everyone.
 */
data class OffersResbody(
    val for_you: ArrayList<ForYouDTO>? = null,
    val general_offers: ArrayList<GeneralOffersDTO>? = null
)
