package com.app.sugarcosmetics.entity.urlredirect

/**
 * The screen type a link opens and the handle of what it shows.
 */
data class Redirect(
    val type: Int? = null,
    var handle: String? = null
)
