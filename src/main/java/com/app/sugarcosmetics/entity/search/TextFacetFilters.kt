package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Facet values a search is narrowed to.
 */
@Parcelize
data class TextFacetFilters(
    val product_type: ArrayList<String>? = null,
    val feature: ArrayList<String>? = null,
    var finish: ArrayList<String>? = null
) : Parcelable
