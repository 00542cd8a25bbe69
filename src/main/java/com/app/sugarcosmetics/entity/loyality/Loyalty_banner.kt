/*
 * Wraps one nullable banner string so it can be parceled.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Loyalty_banner(
    val banner: String?
) : Parcelable
