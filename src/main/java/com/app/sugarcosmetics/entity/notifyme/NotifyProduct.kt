package com.app.sugarcosmetics.entity.notifyme

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Asks to be told when an out-of-stock product is back.
 */
@Parcelize
data class NotifyProduct(
    var title: String? = null,
    val product_handle: String? = null,
    var product_id: Long? = null,
    val user_id: String? = null,
    var variant_title: String? = null
) : SugarRequest(), Parcelable
