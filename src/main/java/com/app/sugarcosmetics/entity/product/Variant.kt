package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The variant a review is about.
 */
@Parcelize
data class Variant(
    var variant_id: Long? = null,
    var variant_title: String? = null,
    var sku: String? = null,
    var image_url: String? = null
) : Parcelable
