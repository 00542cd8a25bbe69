package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of removing from the wishlist: the item removed and the cart size.
 */
data class RemoveWishListResponse(
    val resbody: ArrayList<GetWishListResponseBody>? = null,
    var cart_count: Int? = null
) : SugarResponse()
