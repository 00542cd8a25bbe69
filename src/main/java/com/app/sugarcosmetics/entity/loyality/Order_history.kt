/*
 * Parcelable order summary: nullable days text plus the amount shopped and total discount earned
 * as doubles.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order_history(
    val days: String?,
    val amount_shopped: Double?,
    val total_discount_earned: Double?
) : Parcelable
