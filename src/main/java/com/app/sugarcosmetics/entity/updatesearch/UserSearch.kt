package com.app.sugarcosmetics.entity.updatesearch

/**
 * The customer's past searches.
 */
data class UserSearch(
    val search_text: ArrayList<String>? = null
)
