package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether cash on delivery is offered for this cart.
 */
@Parcelize
data class PaymentOption(
    val cod: Boolean? = null
) : Parcelable
