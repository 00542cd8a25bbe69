package com.app.sugarcosmetics.entity.orders

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Cancels an order, with the reason chosen.
 */
@Parcelize
data class OrderCancelRequest(
    val order_id: Long? = null,
    val cancel_reason: String? = null
) : SugarRequest(), Parcelable
