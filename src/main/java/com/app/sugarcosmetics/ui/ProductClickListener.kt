/*
 * Implementers write only the two abstract actions. The default methods forward unchanged, and
 * every argument may be null.
 */
package com.app.sugarcosmetics.ui

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product

/**
 * The product page's add-to-cart and notify-me actions for a product of a given sugar type and the
 * chosen variant. The generated product binding calls them as onAddToCartClick/onBuyNowClick.
 */
interface ProductClickListener {
    fun onAddToCartClicked(type: Int?, product: Product?, variants: Variants?)

    fun onNotifyMeClicked(type: Int?, product: Product?, variants: Variants?)

    /**
     * Overriding this instead would bypass onAddToCartClicked for calls from the binding.
     */
    fun onAddToCartClick(type: Int?, product: Product?, variants: Variants?) = onAddToCartClicked(type, product, variants)

    /** "Buy now" in the binding is the notify-me action. */
    fun onBuyNowClick(type: Int?, product: Product?, variants: Variants?) = onNotifyMeClicked(type, product, variants)
}
