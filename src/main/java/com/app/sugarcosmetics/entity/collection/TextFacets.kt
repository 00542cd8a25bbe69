package com.app.sugarcosmetics.entity.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filter values offered (or chosen) per facet.
 */
@Parcelize
data class TextFacets(
    val product_type: ArrayList<String>? = null,
    val feature: ArrayList<String>? = null,
    var finish: ArrayList<String>? = null,
    val availability: ArrayList<String>? = null,
    val product_formulation: ArrayList<String>? = null,
    val product_shade: ArrayList<String>? = null,
    val product_concern: ArrayList<String>? = null,
    val shade: ArrayList<String>? = null
) : Parcelable {
    /**
     * The chosen filters as the collection screen names them: features, formulation_type,
     * shade_family and concerns are the feature, product_formulation, product_shade and
     * product_concern facets.
     */
    constructor(
        product_type: ArrayList<String>?,
        features: ArrayList<String>?,
        finish: ArrayList<String>?,
        shade: ArrayList<String>?,
        formulation_type: ArrayList<String>?,
        shade_family: ArrayList<String>?,
        concerns: ArrayList<String>?
    ) : this(product_type, features, finish, null, formulation_type, shade_family, concerns, shade)
}
