package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * One page of the customer's orders; statusForUI is set on the client.
 */
data class OrdersResponse(
    val resbody: ArrayList<Resbody>? = null,
    var statusForUI: Constants.Status? = null
) : SugarResponse()
