package com.app.sugarcosmetics.entity.loyality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reward the customer can still reach, and the spend (triggerVal) it takes.
 */
@Parcelize
data class Upcoming_rewards(
    var title: String? = null,
    var level: Long? = null,
    val triggerVal: Long? = null,
    var offerText: String? = null,
    var images: String? = null
) : Parcelable
