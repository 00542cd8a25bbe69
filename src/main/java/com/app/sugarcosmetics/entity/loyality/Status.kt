package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the customer stands in the loyalty programme: spend so far, the target of the next level and the dates levels were reached.
 */
@Parcelize
data class Status(
    var total_shopping: Double? = null,
    var target_amt: Double? = null,
    var message: String? = null,
    var level_dates: ArrayList<Level_dates>? = null
) : Parcelable
