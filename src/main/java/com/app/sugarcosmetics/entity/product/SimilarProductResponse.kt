package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Products like the one shown.
 */
data class SimilarProductResponse(
    val resbody: ArrayList<SimilarProduct>? = null
) : SugarResponse()
