package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of a Paytm transaction, as Paytm's SDK hands it over (its key names).
 */
@Parcelize
data class PaytmResponse(
    var BANKNAME: String? = null,
    var BANKTXNID: String? = null,
    var CHECKSUMHASH: String? = null,
    var CURRENCY: String? = null,
    var GATEWAYNAME: String? = null,
    var MID: String? = null,
    var ORDERID: String? = null,
    var PAYMENTMODE: String? = null,
    var RESPCODE: String? = null,
    var RESPMSG: String? = null,
    var STATUS: String? = null,
    var TXNAMOUNT: String? = null,
    var TXNDATE: String? = null,
    var TXNID: String? = null
) : Parcelable
