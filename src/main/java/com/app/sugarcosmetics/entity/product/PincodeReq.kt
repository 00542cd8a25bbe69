package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Pincode to check delivery to.
 */
@Parcelize
data class PincodeReq(
    var pincode: String? = null
) : SugarRequest(), Parcelable
