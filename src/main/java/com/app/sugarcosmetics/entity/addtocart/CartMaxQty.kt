package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Most units of one item the cart takes.
 */
@Parcelize
data class CartMaxQty(
    val per_item: Int? = null
) : Parcelable
