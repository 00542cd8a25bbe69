package com.app.sugarcosmetics.entity.invoice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One discount line of an invoice: its name and amount.
 */
@Parcelize
data class Divided_Discount(
    var name: String? = null,
    var value: String? = null
) : Parcelable
