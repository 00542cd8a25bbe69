package com.app.sugarcosmetics.entity.search

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * One page of search results with the facets found; statusForUI is set on the client.
 */
data class SearchResponse(
    val results: ArrayList<Results>? = null,
    var textFacets: SearchTextFacets? = null,
    var textFacetFilters: TextFacetFilters? = null,
    var statusForUI: Constants.Status? = null,
    val query: Query? = null
) : SugarResponse()
