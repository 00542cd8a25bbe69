/*
 * Handles a successful remove-from-wishlist reply. It clears the wishlisted flag on the matching
 * variant, refreshes the heart icon and reports the removal to EventTracker and WebEngage under
 * the name "product_detail_screen".
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveFromWishListObserver(
    private val activity: SwatchesShadeActivity,
    handler: RemoveFromWishListHandler
) : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(
    activity,
    handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(responseBody: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(responseBody)
        // Clears the flag on the first variant whose id equals the selected variant's id; nothing
        // changes when none matches.
        activity.product?.variants?.firstOrNull { it.id == activity.selectedVariant?.id }?.isWishlisted = false
        val removedVariant = activity.product?.variants?.firstOrNull { it.id == activity.selectedVariant?.id }
        activity.updateWishListIcon(activity.selectedVariant)

        val product_title = activity.product?.title
        val variant_title = removedVariant?.title
        val variant_price = removedVariant?.price
        // The product id comes from the first variant, so it becomes the text "null" when product
        // or variants is null.
        val productId = activity.product?.variants?.get(0)?.product_id.toString()

        val mrp =
            activity.product?.variants?.get(0)?.compare_at_price?.toDouble()

        // Set only when both MRP and price exist: MRP 599.0 and price 449.0 give 150.0.
        val discountPrice =
            variant_price?.let { price ->
                mrp?.let { it - price }
            }


        // The image URL comes from the first entry of the reply's resbody; a missing one is sent
        // as "null" after toString.
        val prodImageUrl =
            responseBody?.resbody?.get(0)?.image?.src
        val screenName = "product_detail_screen"

        EventTracker.trackOrderValue(
            activity,
            product_title,
            variant_title,
            variant_price,
            screenName //Screen Name
        )
        WebEngageTracker.trackRemovedFromWishlist(
            activity,
            product_title,
            variant_title,
            productId,
            mrp,
            variant_price,
            discountPrice,
            screenName,
            prodImageUrl.toString()
        )
    }
}
