/*
 * Turns a confirm click on the delete-items dialog into opening the product that was tagged on the
 * originally clicked view. onButtonClick closes the dialog, reads the Product stored under the
 * clicked-product tag, and picks a branch from its sugar_type. Each branch wraps the product id
 * and the first variant's id in the add-to-cart entity for that type, then hands the entity and
 * the product to the matching open method on the cart fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.DeleteItemsDialog
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product

class ProductClickListener(
    private val clickedView: View,
    private val fragment: CartFragment
) : DeleteItemsDialog.ButtonClickListener {

    override fun onButtonClick(view: View?) {
        DeleteItemsDialog.dismissDialog()
        // The product comes from clickedView's tag, not from the view argument, so the tag must
        // hold a Product or this cast throws.
        val product = clickedView.getTag(R.string.tag_clicked_product) as Product
        // A sugar_type that matches none of the four resolver types opens nothing, though the
        // dialog has already been dismissed.
        when (product.sugar_type) {
            SugarTypeMapper.ProductTypeResolver.singleProductType() -> {
                val singleProduct = SingleProduct(
                    product.id,
                    product.variants?.get(0)?.id, null, null, null)
                fragment.openSingleProduct(singleProduct, product)
            }
            SugarTypeMapper.ProductTypeResolver.giftCardType() -> {
                val giftCardData = ProductWithGiftCard(
                    product.id,
                    product.variants?.get(0)?.id, null, null,
                    product_options = product.product_options_giftcard
                )
                fragment.openGiftCardProduct(giftCardData, product)
            }
            SugarTypeMapper.ProductTypeResolver.kitType() -> {
                val kitData = ProductWithKit(
                    product.id,
                    product.variants?.get(0)?.id, null, null,
                    product_option = product.product_options_kit
                )
                fragment.openKitProduct(kitData, product)
            }
            SugarTypeMapper.ProductTypeResolver.swatchesType() -> {
                val swatchesData = ProductWithSwatches(product.id, product.variants?.get(0)?.id, null, null, null)
                fragment.openSwatchesProduct(swatchesData, product)
            }
        }
    }
}
