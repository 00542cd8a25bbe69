package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Facet values of a search, per facet.
 */
@Parcelize
data class SearchTextFacets(
    val product_type: ArrayList<Facet>? = null,
    val feature: ArrayList<Facet>? = null,
    var finish: ArrayList<Facet>? = null
) : Parcelable
