package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A search: the text, which fields to search and return, facets, filters, sort keys and the page (skip, count).
 */
@Parcelize
data class Query(
    var query: String? = null,
    var fields: ArrayList<String>? = null,
    var searchFields: ArrayList<String>? = null,
    var textFacets: ArrayList<String>? = null,
    var textFacetFilters: TextFacetFilters? = null,
    var filter: String? = null,
    var sort: ArrayList<String>? = null,
    var collection: String? = null,
    var skip: Int? = null,
    var count: Int? = null,
    var facetCount: Int? = null,
    var groupCount: Int? = null,
    var typoTolerance: Int? = null
) : Parcelable
