package com.app.sugarcosmetics.entity.address

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Request removing one saved address.
 */
@Parcelize
data class DeleteAddress(
    val address_id: Long? = null
) : SugarRequest(), Parcelable
