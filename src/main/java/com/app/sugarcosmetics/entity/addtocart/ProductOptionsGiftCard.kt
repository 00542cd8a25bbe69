package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Recipient of a gift card.
 */
@Parcelize
data class ProductOptionsGiftCard(
    var name: String? = null,
    var email: String? = null
) : Parcelable
