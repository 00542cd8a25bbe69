package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Saves the customer's Freshchat restore id.
 */
@Parcelize
data class FreshChatRequest(
    val restore_id: String? = null
) : SugarRequest(), Parcelable
