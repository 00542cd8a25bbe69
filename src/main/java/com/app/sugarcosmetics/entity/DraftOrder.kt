package com.app.sugarcosmetics.entity

import android.os.Parcelable
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Turns the cart into a draft order: payment type and gateway, amount, offer code, contact, and the addresses.
 */
@Parcelize
data class DraftOrder(
    var tags: String? = null,
    val financial_status: String? = null,
    var gateway: String? = null,
    val total_price: String? = null,
    var discount_code: String? = null,
    var email: String? = null,
    val shipping_address: Address? = null,
    val billing_address: Address? = null
) : SugarRequest(), Parcelable
