package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Rating
import kotlinx.parcelize.Parcelize

/**
 * One search result product; isWishlisted is filled in for a signed-in customer.
 */
@Parcelize
data class Results(
    val id: Long? = null,
    val title: String? = null,
    val handle: String? = null,
    val tags: String? = null,
    val product_type: String? = null,
    val image: Image? = null,
    val images: ArrayList<Image>? = null,
    val variants: ArrayList<Variants>? = null,
    var isWishlisted: Boolean? = null,
    var rating: Rating? = null
) : Parcelable
