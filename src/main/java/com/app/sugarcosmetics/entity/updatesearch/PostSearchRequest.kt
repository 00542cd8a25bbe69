package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Records a search text in the customer's history.
 */
@Parcelize
data class PostSearchRequest(
    val search_text: String? = null
) : SugarRequest(), Parcelable
