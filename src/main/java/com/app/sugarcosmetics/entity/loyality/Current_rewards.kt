/*
 * Parcelable holder for one reward's title, level, trigger value, offer text and images; every
 * field is nullable.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Current_rewards(
    val title: String?,
    val level: Long?,
    val triggerVal: Long?,
    val offerText: String?,
    val images: String?
) : Parcelable
