package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Categories (v1).
 */
data class CategoryResponse(
    val resbody: ArrayList<Category>? = null
) : SugarResponse()
