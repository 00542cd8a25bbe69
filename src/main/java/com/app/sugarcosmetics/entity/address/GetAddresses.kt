package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's saved addresses.
 */
data class GetAddresses(
    val resbody: ArrayList<Address>? = null
) : SugarResponse()
