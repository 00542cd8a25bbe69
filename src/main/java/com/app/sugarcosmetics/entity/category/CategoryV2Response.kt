package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Categories with their sub-categories (v2).
 */
data class CategoryV2Response(
    val resbody: Resbody? = null
) : SugarResponse()
