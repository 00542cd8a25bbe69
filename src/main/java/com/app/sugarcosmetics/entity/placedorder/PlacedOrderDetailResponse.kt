package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import kotlinx.parcelize.Parcelize

/**
 * The order placed; handed on to the order-placed screen.
 */
@Parcelize
data class PlacedOrderDetailResponse(
    val resbody: CustomerOrderDetail? = null
) : SugarResponse(), Parcelable
