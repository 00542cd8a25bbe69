package com.app.sugarcosmetics.entity.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request for a collection page: its handle, sort order, filters and page.
 */
@Parcelize
data class CollectionInput(
    var handle: String? = null,
    var sort: String? = null,
    var filter: TextFacets? = null,
    val page: Int? = null
) : Parcelable
