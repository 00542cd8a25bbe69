package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Variants
import kotlinx.parcelize.Parcelize

/**
 * One choice slot of a kit. swatch "0" shows shades as a list, "1" as swatches; products are the
 * variants to pick from and product_options_kit the pick made.
 */
@Parcelize
data class SugarOptions(
    var title: String? = null,
    val swatch: String? = null,
    var products: ArrayList<Variants>? = null,
    var product_options_kit: ProductOptionsKit? = null
) : Parcelable
