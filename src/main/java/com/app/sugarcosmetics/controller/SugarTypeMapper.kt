package com.app.sugarcosmetics.controller

/**
 * Maps a product's sugar_type id to the name the trackers and screens use.
 */
object SugarTypeMapper {

    const val SINGLE_PRODUCT = 1
    const val PRODUCT_WITH_SWATCHES = 2
    const val PRODUCT_WITH_SELECTION = 3
    const val GIFT_CARD = 4
    const val KIT = 5

    fun getSugarTypeName(sugarType: Int?): String? = when (sugarType) {
        SINGLE_PRODUCT -> "single product"
        PRODUCT_WITH_SWATCHES -> "product with swatches"
        PRODUCT_WITH_SELECTION -> "product with selection"
        GIFT_CARD -> "gift card"
        KIT -> "kit"
        else -> null
    }
}
