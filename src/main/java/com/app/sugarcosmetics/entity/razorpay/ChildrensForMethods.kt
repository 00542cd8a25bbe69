package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One payment option under a method: a UPI app (packageName, iconBase64, appName), a saved card (token, last4, network), a wallet (walletKey) or a bank (bankTitle, bankKey).
 */
@Parcelize
data class ChildrensForMethods(
    val packageName: String? = null,
    val iconBase64: String? = null,
    val appName: String? = null,
    val token: String? = null,
    val last4: String? = null,
    val walletKey: String? = null,
    val bankTitle: String? = null,
    val bankKey: String? = null,
    val network: String? = null
) : Parcelable
