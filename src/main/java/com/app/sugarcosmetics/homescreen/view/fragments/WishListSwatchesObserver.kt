/*
 * Reacts to a successful move of a swatch product to the wishlist from the cart screen. After the
 * base observer's handling, it logs an add-to-cart event using the swatch item's cart entry and
 * the product's first variant, then a wishlist event, and ends by calling the fragment's success
 * callback. The constructor casts the activity to AppCompatActivity, so the fragment must be
 * attached when the handler creates it.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class WishListSwatchesObserver(
    handler: WishListSwatchesHandler,
    private val swatches: WishListProductWithSwatches,
    private val product: Product,
    private val fragment: CartFragment,
    private val variants: Variants,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // Quantity and product type are null if the swatch item carries no cart entry. The
        // remaining fields read the first variant, so an empty variant list fails here.
        val addToCartQuantity = swatches.cart?.quantity
        val addIntoCartProductType = swatches.cart?.sugar_product_type
        val productTitle = product.title
        val color = product.variants?.get(0)?.title
        val variantId = product.variants?.get(0)?.id
        val productPrice = product.variants?.get(0)?.price
        val productid = product.id
        EventTracker.trackAddToCartValue(
            fragment.activity as Context,
            addToCartQuantity,
            addIntoCartProductType,
            productTitle,
            color,
            variantId,
            productPrice,
            "cart_screen",
            productid
        )

        // The label comes from the variants chosen in WishListSwatchesHandler, not from the first
        // variant that supplies color and prices.
        val productVariant = fragment.variantLabel(variants)
        val sugarType = SugarTypeMapper.getSugarTypeName(product.sugar_type)
        val productType = product.product_type
        // Discount equals compare-at price minus price; for example, 899 and 699 give 200.0. It is
        // null when there is no compare-at price, while a null price throws at the non-null
        // assertion.
        val discount = product.variants?.get(0)?.compare_at_price?.let {
            it.toDouble() - product.variants?.get(0)?.price!!
        }
        WebEngageTracker.trackProductAddedToWishlist(
            appCompatActivity,
            productType,
            productTitle,
            color,
            productVariant,
            sugarType,
            "cart screen",
            product.image?.src,
            product.variants?.get(0)?.compare_at_price?.toDouble(),
            discount,
            product.variants?.get(0)?.price!!
        )
        // Reached only after both tracking calls return, so the fragment is notified only once
        // both events have been logged.
        fragment.onMoveToWishListSuccess()
    }
}
