package com.app.sugarcosmetics.entity.collection

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * One collection page; statusForUI is set on the client.
 */
data class CollectionResponse(
    val resbody: Resbody? = null,
    var statusForUI: Constants.Status? = null
) : SugarResponse()
