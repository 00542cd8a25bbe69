package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import kotlinx.parcelize.Parcelize

/**
 * The order placed. Parcelable: the payment observers hand it to the order-placed screen in a
 * Bundle (Constants.Bundle.placedOrder).
 */
@Parcelize
data class PlacedOrderDetailResponse(
    val resbody: CustomerOrderDetail? = null
) : SugarResponse(), Parcelable
