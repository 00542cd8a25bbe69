package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One value of a search facet and how many results have it.
 */
@Parcelize
data class Facet(
    var label: String? = null,
    var count: Int? = null
) : Parcelable
