package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One payment option under a method: a UPI app (packageName, iconBase64, appName), a saved card (token, last4, network), a wallet (walletKey) or a bank (bankTitle, bankKey).
 */
@Parcelize
data class ChildrensForMethods(
    var packageName: String? = null,
    var iconBase64: String? = null,
    var appName: String? = null,
    var token: String? = null,
    var last4: String? = null,
    var walletKey: String? = null,
    var bankTitle: String? = null,
    var bankKey: String? = null,
    var network: String? = null
) : Parcelable
