package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A hot pick tile of the search screen: its text, image and link.
 */
@Parcelize
data class HotPicks(
    var product_text: String? = null,
    var imageURL: String? = null,
    var link: String? = null
) : Parcelable
