package com.app.sugarcosmetics.entity.collection

/**
 * A collection with its products, banners, sticky text and filters. bulk_buy is "YES" when products can be added together.
 */
data class Resbody(
    var collection: CollectionInfo? = null,
    var result: ArrayList<Result>? = null,
    var bannerImages: ArrayList<Banner>? = null,
    var stickyText: String? = null,
    var bulk_buy: String? = null,
    var textFacets: TextFacets? = null,
    var selectedtextFacets: SelectedTextFacets? = null
)
