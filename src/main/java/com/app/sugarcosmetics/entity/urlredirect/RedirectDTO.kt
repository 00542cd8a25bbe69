package com.app.sugarcosmetics.entity.urlredirect

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Where a web link leads in the app.
 */
data class RedirectDTO(
    val resbody: Redirect? = null
) : SugarResponse()
