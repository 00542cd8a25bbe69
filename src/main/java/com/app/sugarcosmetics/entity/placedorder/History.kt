package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of an order's status history.
 */
@Parcelize
data class History(
    var status: String? = null,
    var date: String? = null
) : Parcelable
