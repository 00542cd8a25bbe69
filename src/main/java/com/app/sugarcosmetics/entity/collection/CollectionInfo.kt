package com.app.sugarcosmetics.entity.collection

/**
 * Collection header: id, title and HTML description.
 */
data class CollectionInfo(
    var collection_id: Long? = null,
    var title: String? = null,
    var body_html: String? = null
)
