package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A section of the payment screen: its title, the options in it and its id.
 */
@Parcelize
data class Method(
    var title: String? = null,
    val list: ArrayList<ChildrensForMethods>? = null,
    var id: Int? = null
) : Parcelable
