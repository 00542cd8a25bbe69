package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Main image of a search result.
 */
@Parcelize
data class Image(
    var src: String? = null
) : Parcelable
