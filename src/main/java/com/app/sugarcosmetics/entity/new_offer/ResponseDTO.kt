package com.app.sugarcosmetics.entity.new_offer

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The offers screen's content.
 */
data class ResponseDTO(
    val resbody: OffersResbody? = null
) : SugarResponse()
