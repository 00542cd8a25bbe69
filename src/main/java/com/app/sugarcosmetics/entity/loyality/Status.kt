package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the customer stands in the loyalty programme: spend so far, the target of the next level and the dates levels were reached.
 */
@Parcelize
data class Status(
    val total_shopping: Double? = null,
    val target_amt: Double? = null,
    var message: String? = null,
    val level_dates: ArrayList<Level_dates>? = null
) : Parcelable
