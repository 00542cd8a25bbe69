package com.app.sugarcosmetics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One filter value on the filter screen and whether it is chosen.
 */
@Parcelize
data class FilterConvertedObject(
    var value: String? = null,
    var isValueSelected: Boolean? = null
) : Parcelable
