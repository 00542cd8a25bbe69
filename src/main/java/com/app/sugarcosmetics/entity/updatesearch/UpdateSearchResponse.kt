package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The search screen's opening content.
 */
data class UpdateSearchResponse(
    val resbody: UpdateSearchResbody? = null
) : SugarResponse()
