package com.app.sugarcosmetics.entity.s_status

import android.os.Parcelable
import com.app.sugarcosmetics.entity.placedorder.History
import kotlinx.parcelize.Parcelize

/**
 * Status of an order: where it stands now and the steps so far.
 */
@Parcelize
data class S_status(
    var current_status: String? = null,
    var history: ArrayList<History>? = null
) : Parcelable
