/*
 * After a gift card item is moved to the wishlist, records two tracking events and then reloads
 * the cart. Quantity and product type come from the card's cart entry. Name comes from the
 * product, and variant title, id and price come from the product's first variant. The cart source
 * is worked out from the separately passed variant.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class WishListGiftCardObserver(
    handler: WishListGiftCardHandler,
    private val card: WishListGiftCard,
    private val product: Product,
    private val cartFragment: CartFragment,
    private val variant: Variants,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        val quantity = card.cart?.quantity
        val sugarProductType = card.cart?.sugar_product_type
        val name = product.title
        val variants = product.variants
        // Index 0 is read directly, so a product whose variants list is present but empty throws
        // here.
        val variantTitleAddedToCart = variants?.get(0)?.title
        val id = variants?.get(0)?.id
        val price = variants?.get(0)?.price
        val productId = product.id
        EventTracker.trackAddToCartValue(
            cartFragment.activity as Context, quantity, sugarProductType, name,
            variantTitleAddedToCart, id, price, "cart_screen", productId
        )
        val cartSourceSugar = CartFragment.getCartSource(
            cartFragment,
            variant
        )
        val productType =
            SugarTypeMapper.resolveProductType(product.sugar_type)
        val productTypeShopify = product.product_type
        val compare_at_price = variants?.get(0)?.compare_at_price
        // For example, a compare_at_price of 500 and a price of 400 give a discount of 100.
        // Without compare_at_price the discount is null. The first variant's price must be
        // non-null, or the !! throws.
        val discount = if (compare_at_price != null) {
            compare_at_price.toDouble() - variants?.get(0)?.price!!
        } else {
            null
        }
        WebEngageTracker.trackProductAddedToWishlist(
            appCompatActivity, productTypeShopify, name, variantTitleAddedToCart, cartSourceSugar,
            productType, "cart screen", product.image?.src,
            compare_at_price?.toDouble(), discount, variants?.get(0)?.price!!
        )
        // The cart is reloaded only on success, after both tracking calls have run.
        cartFragment.refreshCart()
    }
}
