package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Categories (v1).
 */
data class CategoryResponse(
    var resbody: ArrayList<Category>? = null
) : SugarResponse()
