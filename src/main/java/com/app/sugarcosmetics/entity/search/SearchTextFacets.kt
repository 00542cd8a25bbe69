package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Facet values of a search, per facet.
 */
@Parcelize
data class SearchTextFacets(
    var product_type: ArrayList<Facet>? = null,
    var feature: ArrayList<Facet>? = null,
    var finish: ArrayList<Facet>? = null
) : Parcelable
