/*
 * There are two callbacks, one for each offer list, and each receives the tapped row's position
 * together with that row's offer object.
 */
package com.app.sugarcosmetics.listeners

import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO

/** Copies an offer's code when its copy control is tapped on the all-offers page. */
interface OfferCopyListener {
    fun copyForYouCode(position: Int, resbody: ForYouDTO)

    fun copyGeneralOfferCode(position: Int, resbody: GeneralOffersDTO)
}
