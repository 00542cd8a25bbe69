package com.app.sugarcosmetics.entity.updatesearch

/**
 * The customer's past searches.
 */
data class UserSearch(
    var search_text: ArrayList<String>? = null
)
