package com.app.sugarcosmetics.entity.wishlist

import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import kotlinx.parcelize.Parcelize

/**
 * One wishlisted product with its variants; tags is a comma separated text. Read-only, so
 * callers may smart-cast its fields after a null check.
 */
@Parcelize
data class GetWishListResponseBody(
    val id: Long? = null,
    val title: String? = null,
    val handle: String? = null,
    val tags: String? = null,
    val product_type: String? = null,
    val image: Image? = null,
    val variants: ArrayList<Variants>? = null
) : Parcelable
