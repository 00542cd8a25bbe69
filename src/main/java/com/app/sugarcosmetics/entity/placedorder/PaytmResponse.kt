package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of a Paytm transaction, as Paytm's SDK hands it over (its key names).
 */
@Parcelize
data class PaytmResponse(
    val BANKNAME: String? = null,
    val BANKTXNID: String? = null,
    val CHECKSUMHASH: String? = null,
    val CURRENCY: String? = null,
    val GATEWAYNAME: String? = null,
    val MID: String? = null,
    val ORDERID: String? = null,
    val PAYMENTMODE: String? = null,
    val RESPCODE: String? = null,
    val RESPMSG: String? = null,
    val STATUS: String? = null,
    val TXNAMOUNT: String? = null,
    val TXNDATE: String? = null,
    val TXNID: String? = null
) : Parcelable
