package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Asks for the saved cards, or names the card token to delete.
 */
@Parcelize
data class FetchCardRequest(
    val token: String? = null
) : SugarRequest(), Parcelable
