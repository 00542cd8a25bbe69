package com.app.sugarcosmetics.entity.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product as home, collection and wishlist lists carry it; tags is a comma separated text.
 */
@Parcelize
data class Product(
    val id: String? = null,
    val title: String? = null,
    val handle: String? = null,
    val tags: String? = null,
    val product_type: String? = null,
    val sugar_type: Int? = null,
    val image: Image? = null,
    val images: ArrayList<Image>? = null,
    val variants: ArrayList<Variants>? = null
) : Parcelable
