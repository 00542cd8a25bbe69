/*
 * When the bottom sheet's done action fires, it closes the sheet. Only for a non-null quantity
 * does it forward the product and that quantity to the fragment's applyPromoCode.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product

class PromoCodeDialogCallback(
    private val dialog: CartQuantityBottomSheet,
    private val cartFragment: CartFragment,
    private val product: Product?
) : CartQuantityBottomSheet.QuantityClickListener() {

    override fun onDoneClicked(quantity: String?) {
        // Dismissal happens first, even when quantity is null and nothing else follows.
        dialog.dismiss()
        quantity?.let {
            cartFragment.applyPromoCode(product, it)
        }
    }
}
