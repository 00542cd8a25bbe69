/*
 * A response type listing products, each a ProductDetail that pairs an optional id with its
 * categories text; both fields are nullable and default to null.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of getProductDetail?productIds=: the products asked for, each with its categories text
 * (the order screen's "tell us more" shows it on the line item).
 */
data class ProductDetailsResponse(
    val products: ArrayList<ProductDetail>? = null
) : SugarResponse()

data class ProductDetail(
    val id: Long? = null,
    val categories: String? = null
)
