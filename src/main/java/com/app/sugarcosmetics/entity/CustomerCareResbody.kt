package com.app.sugarcosmetics.entity

/**
 * Customer care phone number and mail address.
 */
data class CustomerCareResbody(
    val call: String? = null,
    val mail: String? = null
)
