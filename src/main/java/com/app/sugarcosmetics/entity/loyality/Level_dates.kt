/*
 * Pairs a level with its date, both nullable strings, as a Parcelable.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Level_dates(
    val level: String?,
    val level_date: String?
) : Parcelable
