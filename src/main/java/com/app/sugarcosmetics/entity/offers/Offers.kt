package com.app.sugarcosmetics.entity.offers

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/** The offers list (getoffers): each offer's title, description and code. */
data class Offers(var resbody: ArrayList<Offer>? = null) : SugarResponse()

data class Offer(var title: String? = null, var description: String? = null, var code: String? = null)
