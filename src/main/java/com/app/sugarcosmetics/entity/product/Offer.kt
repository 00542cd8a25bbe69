package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One offer line of a variant and its terms.
 */
@Parcelize
data class Offer(
    val productOfferText: String? = null,
    val tnc: String? = null
) : Parcelable
