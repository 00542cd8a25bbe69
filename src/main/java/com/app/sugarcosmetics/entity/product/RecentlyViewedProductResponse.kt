package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Products the customer viewed lately.
 */
data class RecentlyViewedProductResponse(
    var resbody: ArrayList<RecentlyViewedProduct>? = null
) : SugarResponse()
