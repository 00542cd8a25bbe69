/*
 * Adds a chosen product kit to the cart and reports the result. execute observes the view model's
 * addToCart LiveData with the hosting activity as lifecycle owner and a blocking-UI observer. A
 * server-side failure shows the server's message in a Snackbar. A success records the bound
 * variant as selected, sends a detailed add-to-cart event to WebEngage built from the bound
 * product and variant, updates the cart badge from the returned bag quantity and hands the
 * response to the fragment to show its message.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.snackbar.Snackbar

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds the product to the cart and tracks the event.
 */
internal class ProductWithSelectionHttpHandler(
    private val fragment: ProductFragment,
    private val kit: ProductWithKit,
) : SugarHttpHandler() {

    override fun execute() {
        val addToWishLiveData = fragment.getProductViewModel().addToCart(kit)
        // Observing with the activity keeps the observer alive as long as the activity, not just
        // the fragment's view, yet both callbacks still call requireView.
        addToWishLiveData?.observe(fragment.activity as AppCompatActivity, object :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                fragment.activity as AppCompatActivity,
                this,
            ) {
            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()
                // The Snackbar is anchored on the choose-product add-to-cart button. A null
                // message is shown as the text "null".
                Snackbar.make(
                    fragment.requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart),
                    response?.message.toString(),
                    Snackbar.LENGTH_LONG,
                ).show()
            }

            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // The variant bound at the time the response arrives is the one recorded, which
                // may differ from the kit that was sent if the binding changed in between.
                fragment.setSelectedVariant(fragment.fragmentProductBinding.getVariant())
                fragment.fragmentProductBinding.getProduct()?.variants?.size
                // Only product_id comes from the kit. Every other field is read from the binding
                // when the response arrives.
                WebEngageTracker.trackAddToCart(
                    "product screen",
                    fragment.fragmentProductBinding.getProduct()?.title,
                    fragment.fragmentProductBinding.getVariant()?.title,
                    kit.product_id,
                    fragment.fragmentProductBinding.getProduct()?.product_type,
                    fragment.fragmentProductBinding.getVariant()?.price,
                    SugarTypeMapper.getTypeName(fragment.fragmentProductBinding.getProduct()?.sugar_type),
                    fragment.parsePrice(fragment.fragmentProductBinding.getVariant()?.compare_at_price),
                    arrayListOf<String>().apply {
                        // The list is filled by index from 0 to size minus 1. With 3 images the
                        // range is 0..2 and 3 src values are added. With no images lastIndex is -1
                        // and 0..-1 is empty. With a null list lastIndex is null and nothing is
                        // added.
                        val lastIndex = fragment.fragmentProductBinding.getProduct()?.images?.size?.minus(1)
                        if (lastIndex != null) {
                            for (index in 0..lastIndex) {
                                this.add(
                                    fragment.fragmentProductBinding.getProduct()?.images?.get(
                                        index,
                                    )?.src.toString(),
                                )
                            }
                        }
                    },
                    fragment.fragmentProductBinding.getProduct()!!.rating?.average,
                    fragment.fragmentProductBinding.getProduct()!!.rating?.count,
                    fragment.fragmentProductBinding.getProduct()?.tags,
                )
                // bag_quantity is widened to Double, and the badge receives null when the response
                // or the field is absent.
                fragment.updateCartBadge(response?.bag_quantity?.toDouble())
                fragment.showAddToCartMessage(response)
            }
        })
    }
}
