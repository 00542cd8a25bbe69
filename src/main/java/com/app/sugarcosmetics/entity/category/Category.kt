package com.app.sugarcosmetics.entity.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One category tile (v1 categories): its text, the link it opens and its image.
 */
@Parcelize
data class Category(
    var text: String? = null,
    var url: String? = null,
    var image: String? = null
) : Parcelable
