package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Moves a kit in the cart to the wishlist.
 */
@Parcelize
data class WishListProductWithKit(
    var cart: ProductWithKit? = null
) : SugarRequest(), Parcelable
