package com.app.sugarcosmetics.entity

/**
 * One row of the account menu: its icon and its label.
 */
data class CustomerDetails(
    val icon: Int? = null,
    val title: String? = null
)
