/*
 * Reacts to the add-to-cart response, after the base blocking observer has run through super. A
 * server-side failure shows the server's message in a long Snackbar anchored on the add-to-cart
 * button. A success refreshes the fragment's cart message and badge, then reports an analytics
 * event built from the product passed in.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

class AddToCartObserver(
    private val productFragment: ProductFragment,
    private val product: RecentlyViewedProduct?,
    activity: FragmentActivity?,
    handler: SugarHttpHandler,
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // The string template turns a null response or message into the text "null" rather than
        // failing.
        val message = "${response?.message}"
        val view =
            productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val message = "${response?.message}"
        productFragment.showAddToCartMessage(response)
        val product_title = product?.title
        val variant_title = product?.variant_title
        val product_id = product?.product_id
        val product_category = product?.productCategory
        // Every product field is read with safe calls, so a null product sends nulls to the
        // tracker; prices become Double only when present.
        val product_price = product?.product_price?.toDouble()
        val sugar_type = SugarTypeMapper.mapSugarType(product?.sugar_type)
        val product_compare_at_price = product?.compare_at_price?.toDouble()
        val product_image = product?.images
        val rating_average = product?.rating?.average
        val reviews_count = product?.rating?.count
        val tags = product?.tags
        // bag_quantity from the server, converted to Double, drives the badge; a null value passes
        // through unchanged.
        val cart_item_count = response?.bag_quantity?.toDouble()
        productFragment.updateCartBadge(cart_item_count)
        // The first argument labels the screen the add came from.
        WebEngageTracker.trackAddToCart(
            "product screen",
            product_title,
            variant_title,
            product_id,
            product_category,
            product_price,
            sugar_type,
            product_compare_at_price,
            product_image,
            rating_average,
            reviews_count,
            tags
        )
        System.out.println("done")
    }

}
