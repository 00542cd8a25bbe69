package com.app.sugarcosmetics.entity.orders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reason the customer may give for cancelling.
 */
@Parcelize
data class Reason(
    val reason_id: Int? = null,
    val cancellationReason: String? = null
) : Parcelable
