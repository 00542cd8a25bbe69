package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home feed: its sections in order.
 */
@Parcelize
data class Resbody(
    val sections: ArrayList<Section>? = null
) : Parcelable
