package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card behind a saved Razorpay token.
 */
@Parcelize
data class Card(
    val network: String? = null,
    val last4: String? = null
) : Parcelable
