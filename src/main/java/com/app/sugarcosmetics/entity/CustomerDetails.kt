package com.app.sugarcosmetics.entity

/**
 * One row of the account menu: its icon and its label.
 */
data class CustomerDetails(
    var icon: Int? = null,
    var title: String? = null
)
