package com.app.sugarcosmetics.entity.urlredirect

/**
 * The screen type a link opens (1 collection, 2 product) and the handle of what it shows.
 */
data class Redirect(
    var type: Int? = null,
    var handle: String? = null
)
