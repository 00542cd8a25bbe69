package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Customer care contacts: the phone number to call and the mail address.
 */
data class CustomerCare(
    val resbody: CustomerCareResbody? = null
) : SugarResponse()
