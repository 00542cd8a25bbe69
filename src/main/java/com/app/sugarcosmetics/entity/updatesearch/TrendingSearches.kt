package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A trending search: its text and link.
 */
@Parcelize
data class TrendingSearches(
    var product_text: String? = null,
    var link: String? = null
) : Parcelable
