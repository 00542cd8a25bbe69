package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's wishlist; cart_count is the cart size.
 */
data class GetWishListResponse(
    val resbody: ArrayList<GetWishListResponseBody>? = null,
    var cart_count: Int? = null
) : SugarResponse()
