package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Products the customer viewed lately.
 */
data class RecentlyViewedProductResponse(
    val resbody: ArrayList<RecentlyViewedProduct>? = null
) : SugarResponse()
