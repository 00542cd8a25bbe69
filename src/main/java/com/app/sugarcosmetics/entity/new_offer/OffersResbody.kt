package com.app.sugarcosmetics.entity.new_offer

/**
 * Offers for the customer and for everyone.
 */
data class OffersResbody(
    var for_you: ArrayList<ForYouDTO>? = null,
    var general_offers: ArrayList<GeneralOffersDTO>? = null
)
