package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A saved card: its token id, token and card.
 */
@Parcelize
data class Items(
    var id: String? = null,
    val token: String? = null,
    val card: Card? = null
) : Parcelable
