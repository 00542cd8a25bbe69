package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Rating
import kotlinx.parcelize.Parcelize

/**
 * One search result product; isWishlisted is filled in for a signed-in customer.
 */
@Parcelize
data class Results(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var tags: String? = null,
    var product_type: String? = null,
    var image: Image? = null,
    var images: ArrayList<Image>? = null,
    var variants: ArrayList<Variants>? = null,
    var isWishlisted: Boolean? = null,
    var rating: Rating? = null
) : Parcelable
