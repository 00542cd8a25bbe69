package com.app.sugarcosmetics.entity.notifyme

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of notify-me; resbody lists wishlist items it could not take, cart_count the cart size.
 */
data class NotifyProductResponse(
    val resbody: ArrayList<GetWishListResponseBody>? = null,
    var cart_count: Int? = null
) : SugarResponse()
