/*
 * Confirms removal of the GWP product stored in the clicked view's tag. It closes the dialog,
 * builds a RemoveGWPProduct request from the product, and passes both to
 * CartFragment.removeGwpProduct.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.DeleteItemsDialog
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.product.Product

class GwpRemoveClickListener(
    private val clickedView: View,
    private val fragment: CartFragment
) : DeleteItemsDialog.ButtonClickListener {
    override fun onButtonClick(view: View?) {
        DeleteItemsDialog.dismissDialog()
        val gwp = clickedView.getTag(R.string.tag_clicked_gwp_product)
        // The hard cast throws if the tag is null or not a Product.
        val product = gwp as Product
        // Takes the first variant's id, which is null when variants is null; an empty variants
        // list throws.
        val removeProduct = RemoveGWPProduct(
            product.id,
            product.variants?.get(0)?.id,
            product.quantity,
            product.product_options_giftcard,
            product.product_options_kit
        )
        fragment.removeGwpProduct(product, removeProduct)
    }

}
