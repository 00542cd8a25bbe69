/*
 * Holds a tax total as nullable shop and presentment money, parcelled by @Parcelize.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalTaxSet (
        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable
