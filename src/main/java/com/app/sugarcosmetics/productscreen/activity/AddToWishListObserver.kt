/*
 * Handles a successful add-to-wishlist reply. It marks the chosen variant as wishlisted in the
 * product's variant list, refreshes the heart icon, shows the server message in a MessageDialog,
 * then sends one event through EventTracker and one through WebEngage. Variant-level values come
 * from the list entry whose id matches the selected variant's id. Price, MRP and discount come
 * from the product's first variant.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.utils.safeGet

class AddToWishListObserver(private val activity: SwatchesShadeActivity, handler: AddToWishListHandler) :
    SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(responseBody: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(responseBody)
        // Only the first list entry with the selected id is changed; with no match or no product,
        // nothing is flagged.
        activity.product?.variants?.firstOrNull { it.id == activity.selectedVariant?.id }?.isWishlisted = true
        val wishListedVariant = activity.product?.variants?.firstOrNull { it.id == activity.selectedVariant?.id }
        activity.updateWishListIcon(activity.selectedVariant)
        MessageDialog(activity).show(responseBody?.message.toString())

        val productTypeNumericValue = activity.product?.sugar_type
        val product_title = activity.product?.title
        val variant_title = wishListedVariant?.title
        val variant_id = wishListedVariant?.id
        val variant_price = wishListedVariant?.price
        val sourceContext = "product_detail_screen"
        val product_id = activity.product?.id

        EventTracker.trackAddToCartValue(
                activity,
                1,
                productTypeNumericValue,
                product_title,
                variant_title,
                variant_id,
                variant_price,
                sourceContext,
                product_id
        )

        // Yields "in stock" or "oos", using the activity's current out-of-stock threshold.
        val stock_status = activity.getStockStatus(wishListedVariant)
        val product_type_st = SugarTypeMapper.resolveProductType(activity.product?.sugar_type)
        val product_type = activity.product?.product_type
        val price = activity.product?.variants?.get(0)?.price
        val mrp = activity.product?.variants?.get(0)?.compare_at_price?.let {
            return@let it.toDouble()
        }
        // The discount is MRP minus the first variant's price: compare_at_price "599" and price
        // 449.0 give 150.0. It stays null when compare_at_price is null.
        val discount =
            activity.product?.variants?.get(0)?.compare_at_price?.let {
                it.toDouble() - activity.product?.variants?.get(0)?.price!!
            }

        WebEngageTracker.trackProductAddedToWishlist(
                appCompatActivity,
                product_type,
                product_title,
                variant_title,
                stock_status,
                product_type_st,
                "product screen",
                wishListedVariant?.images?.safeGet(0),
                mrp,
                discount,
                price!!
        )
    }
}
