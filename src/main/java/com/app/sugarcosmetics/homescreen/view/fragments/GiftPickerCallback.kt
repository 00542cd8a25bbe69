/*
 * Handles the apply action of the gift-with-purchase bottom sheet. A non-null product closes the
 * sheet and is added through the fragment, while a null product leaves the sheet open.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.product.Product

internal class GiftPickerCallback(
    private val cartFragment: CartFragment,
    private val bottomSheet: GwpBottomSheetFragment
) : GwpBottomSheetFragment.ClickListener() {
    override fun onApply(product: Product?) {
        if (product != null) {
            bottomSheet.dismiss()
            // Built from the product id, the first variant's id, null and 1. Null variants give a
            // null variant id, but an empty list throws.
            cartFragment.addGiftProduct(
                GiftWithProducts(
                    product.id,
                    product.variants?.get(0)?.id,
                    null,
                    1
                )
            )
        }
    }
}
