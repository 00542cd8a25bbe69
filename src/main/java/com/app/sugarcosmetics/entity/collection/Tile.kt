package com.app.sugarcosmetics.entity.collection


/**
 * A static tile among a collection's products: its image and the link a tap opens.
 */
data class Tile(
    val image_url: String? = null,
    val image_href: String? = null
)
