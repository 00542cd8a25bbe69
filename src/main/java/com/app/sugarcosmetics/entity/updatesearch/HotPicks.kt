package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A hot pick tile of the search screen: its text, image and link.
 */
@Parcelize
data class HotPicks(
    val product_text: String? = null,
    val imageURL: String? = null,
    val link: String? = null
) : Parcelable
