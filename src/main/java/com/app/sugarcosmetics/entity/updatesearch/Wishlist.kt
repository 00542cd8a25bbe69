package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

/**
 * Wishlisted products shown on the search screen.
 */
data class Wishlist(
    val resbody: ArrayList<GetWishListResponseBody>? = null
)
