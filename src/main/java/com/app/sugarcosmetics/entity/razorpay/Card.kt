package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card behind a saved Razorpay token.
 */
@Parcelize
data class Card(
    var network: String? = null,
    var last4: String? = null
) : Parcelable
