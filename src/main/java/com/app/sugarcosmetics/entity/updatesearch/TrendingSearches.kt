package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A trending search: its text and link.
 */
@Parcelize
data class TrendingSearches(
    val product_text: String? = null,
    val link: String? = null
) : Parcelable
