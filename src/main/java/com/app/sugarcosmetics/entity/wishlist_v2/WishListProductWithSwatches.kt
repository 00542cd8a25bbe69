package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Moves a cart item in shades to the wishlist.
 */
@Parcelize
data class WishListProductWithSwatches(
    var cart: ProductWithSwatches? = null
) : SugarRequest(), Parcelable
