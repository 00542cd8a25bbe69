package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Highest cart total (as text) that may be paid cash on delivery.
 */
@Parcelize
data class CartAmountThreshold(
    val cod: String? = null
) : Parcelable
