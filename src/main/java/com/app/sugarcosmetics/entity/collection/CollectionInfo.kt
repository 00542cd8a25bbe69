package com.app.sugarcosmetics.entity.collection

/**
 * Collection header: id, title and HTML description.
 */
data class CollectionInfo(
    val collection_id: Long? = null,
    var title: String? = null,
    val body_html: String? = null
)
