package com.app.sugarcosmetics.entity.promotion

import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Product
import kotlinx.parcelize.Parcelize

/**
 * A coupon: its code, title, description, terms, kind, and the free gifts it brings.
 */
@Parcelize
data class Resbody(
    var code: String? = null,
    var title: String? = null,
    var description: String? = null,
    val tnc: String? = null,
    val discountType: String? = null,
    var gwpProducts: ArrayList<Product>? = null
) : Parcelable
