package com.app.sugarcosmetics.entity.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product as home, collection and wishlist lists carry it; tags is a comma separated text.
 */
@Parcelize
data class Product(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var tags: String? = null,
    var product_type: String? = null,
    var sugar_type: Int? = null,
    var image: Image? = null,
    var images: ArrayList<Image>? = null,
    var variants: ArrayList<Variants>? = null
) : Parcelable
