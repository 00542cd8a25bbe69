package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of adding to the wishlist: the item added and the cart size.
 */
data class WishListResponse(
    val resbody: ArrayList<GetWishListResponseBody>? = null,
    var cart_count: Int? = null
) : SugarResponse()
