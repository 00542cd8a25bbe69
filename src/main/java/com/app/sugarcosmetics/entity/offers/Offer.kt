package com.app.sugarcosmetics.entity.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offer of the offers screen: title, description and code.
 */
@Parcelize
data class Offer(
    val title: String? = null,
    val description: String? = null,
    val code: String? = null
) : Parcelable
