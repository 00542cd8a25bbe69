package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Records that the customer viewed a product, and from where.
 */
@Parcelize
data class RecentlyViewedRequest(
    var product_id: String? = null,
    var handle: String? = null,
    val source: String? = null
) : SugarRequest(), Parcelable
