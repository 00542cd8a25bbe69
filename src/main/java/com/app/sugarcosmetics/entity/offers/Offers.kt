package com.app.sugarcosmetics.entity.offers

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The offers screen's list.
 */
data class Offers(
    val resbody: ArrayList<Offer>? = null
) : SugarResponse()
