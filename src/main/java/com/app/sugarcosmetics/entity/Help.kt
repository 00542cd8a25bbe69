package com.app.sugarcosmetics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One help option: value is the number, address or label it acts on; type is one of Constants.Help.
 */
@Parcelize
data class Help(
    var value: String? = null,
    var type: String? = null
) : Parcelable
