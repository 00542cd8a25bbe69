package com.app.sugarcosmetics.entity.orders

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Asks for the customer's review of a product.
 */
@Parcelize
data class CustomerOrderRatingRequest(
    var product_id: Long? = null
) : SugarRequest(), Parcelable
