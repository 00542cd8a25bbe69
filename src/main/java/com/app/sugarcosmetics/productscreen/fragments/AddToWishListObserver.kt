/*
 * Handles a successful add-to-wishlist reply. It marks the fragment's selected variant as
 * wishlisted on the product model and assigns that variant to variantsLiveData so the screen
 * refreshes. It then shows the server message in a MessageDialog. Last, it reports the event to
 * EventTracker and WebEngageTracker using product and variant fields.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.common.getOrNull
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddToWishListObserver(handler:AddToWishListHandler, val fragment:ProductFragment, activity: FragmentActivity?):SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val selectedProduct = fragment.product
        // ✅ update variant wishlisted flag
        selectedProduct?.variants
            ?.find { it.id == fragment.getSelectedVariant()?.id }
            ?.wishlisted = true

// ✅ refresh UI for selected variant
        val wishlistedVariant = selectedProduct?.variants
            ?.find { it.id == fragment.getSelectedVariant()?.id }
        // Assigning the variant, which is null when no id matched, notifies the observers of
        // variantsLiveData.
        fragment.variantsLiveData.value = wishlistedVariant
        val message=response?.message.toString()
        MessageDialog(fragment.activity as AppCompatActivity).showMessage(message)
        val sugarType = selectedProduct?.sugar_type
        val productName = fragment.product?.title
        val variantName=wishlistedVariant?.title
        val variantId=wishlistedVariant?.id
        val variantPrice=wishlistedVariant?.price
        val productId=selectedProduct?.id
        // The quantity argument is fixed at 1.
        EventTracker.trackAddToCartValue(fragment.activity as AppCompatActivity, 1, sugarType, productName, variantName, variantId, variantPrice,"product_detail_screen",productId)


        // The return value of getReviseActionText is what gets passed on as the variant image
        // argument below.
        val variantImageUrl = fragment.getReviseActionText(
            wishlistedVariant
        )
        val sugar_concentration: String? = SugarTypeMapper.getSugarConcentration(
            selectedProduct?.sugar_type
        )
        val product_type = selectedProduct?.product_type

        // Uses the first variant, not the selected one: a compare-at price of 599 and a price of
        // 499 give 100.
        val strikeThroughPrice = selectedProduct?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(
            fragment.product?.variants?.get(0)?.price!!
        )

        // The compare-at price and price arguments also come from the first variant, while the
        // variant name and image come from the selected one.
        WebEngageTracker.trackProductAddedToWishlist(
            appCompatActivity,
            product_type,
            productName,
            variantName,
            variantImageUrl,
            sugar_concentration,
            "product screen",
            (wishlistedVariant?.images)
                ?.getOrNull(0),
            selectedProduct?.variants?.get(0)?.compare_at_price?.toDouble(),
            strikeThroughPrice,
            fragment.product?.variants?.get(0)?.price!!
            )
    }
}
