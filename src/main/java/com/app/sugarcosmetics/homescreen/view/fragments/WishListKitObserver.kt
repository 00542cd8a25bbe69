/*
 * Reacts to a successful move of a kit to the wishlist from the cart screen. After the base
 * observer's own handling, it logs an add-to-cart event and a wishlist event built from the
 * product's first variant, then calls the fragment's success callback. The constructor casts the
 * activity to AppCompatActivity, so the fragment must still be attached when WishListKitHandler
 * builds this observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class WishListKitObserver(
    handler: WishListKitHandler,
    private val kit: WishListProductWithKit,
    private val product: Product,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // Quantity and product type come from the kit's cart entry and are null when it has none.
        // Title, color, id and price read the first variant, so an empty variant list fails here.
        val addToCartQuantity = kit.cart?.quantity
        val addIntoCartProductType = kit.cart?.sugar_product_type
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

        // The label is built from the first variant itself, whereas the single and swatch
        // observers use the variants object their handler passes in.
        val productVariant = fragment.variantLabel(product.variants?.get(0))
        val sugarType = SugarTypeMapper.getSugarTypeName(product.sugar_type)
        val productType = product.product_type
        // Discount is compare-at price minus price; for example, 599 and 499 give 100.0. It is
        // null without a compare-at price, but a null price throws at the non-null assertion.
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
        // Runs only after both events have been logged, so it is reached only if neither tracking
        // call throws.
        fragment.onMoveToWishListSuccess()
    }
}
