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
    val product_concern: ArrayList<String>? = null
) : Parcelable
