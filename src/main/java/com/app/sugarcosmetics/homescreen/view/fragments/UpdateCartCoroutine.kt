package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.SingleProduct

/**
 * Adds the given product to the cart from within a coroutine
 */
suspend fun HomeFragment_V2.updateCartCoroutine(singleProduct: SingleProduct, source: String) {
    // Lets coroutine code add a product. Both arguments pass through unchanged.
    this.addSingleProductWithUnit(singleProduct, source)
}
