package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of creating a Razorpay draft order.
 */
data class RazorpayDraftOrderResponse(
    val resbody: RazorpayDraftOrderResbody? = null
) : SugarResponse()
