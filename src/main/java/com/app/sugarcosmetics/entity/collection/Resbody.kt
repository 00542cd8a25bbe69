package com.app.sugarcosmetics.entity.collection

/**
 * A collection with its products, banners, sticky text and filters. bulk_buy is "YES" when products can be added together.
 */
data class Resbody(
    var collection: CollectionInfo? = null,
    var result: ArrayList<Result>? = null,
    val bannerImages: ArrayList<Banner>? = null,
    val stickyText: String? = null,
    val bulk_buy: String? = null,
    var textFacets: TextFacets? = null,
    val selectedtextFacets: SelectedTextFacets? = null
)
