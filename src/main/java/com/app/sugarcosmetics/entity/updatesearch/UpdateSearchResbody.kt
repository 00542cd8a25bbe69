package com.app.sugarcosmetics.entity.updatesearch

/**
 * What the search screen shows before typing: history, trending searches, hot picks and the wishlist.
 */
data class UpdateSearchResbody(
    val userSearch: UserSearch? = null,
    var trendingSearches: ArrayList<TrendingSearches>? = null,
    var hotPicks: ArrayList<HotPicks>? = null,
    val wishlist: Wishlist? = null
)
