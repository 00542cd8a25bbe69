package com.app.sugarcosmetics.entity.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cart line as the promotion lookup takes it: the variant and its quantity.
 */
@Parcelize
data class ProductData(
    var product_id: Long? = null,
    var quantity: Int? = null
) : Parcelable
