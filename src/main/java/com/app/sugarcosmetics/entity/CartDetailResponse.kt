package com.app.sugarcosmetics.entity

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer of every cart call: the whole cart.
 */
@Parcelize
data class CartDetailResponse(
    val resbody: Cart? = null
) : SugarResponse(), Parcelable
