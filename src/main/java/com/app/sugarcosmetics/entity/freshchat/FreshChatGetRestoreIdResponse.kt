package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's stored Freshchat restore id.
 */
data class FreshChatGetRestoreIdResponse(
    val resbody: FreshChatGetRestoreIdObject? = null
) : SugarResponse()
