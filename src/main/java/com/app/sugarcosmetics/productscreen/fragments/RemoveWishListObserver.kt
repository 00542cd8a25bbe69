/*
 * On a successful wish-list removal, marks the fragment's selected variant as not wishlisted,
 * republishes it through variantsLiveData and reports the removal to two trackers. The event data
 * mixes the selected variant's title and price with the first variant's id and compare-at price.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListObserver(
    private val productFragment: ProductFragment,
    activity: FragmentActivity?,
    handler: SugarHttpHandler,
) : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The variant is matched by id against getSelectedVariant; no match or a null product
        // leaves it null, and the flag is then not changed.
        val selectedVariant = productFragment.product?.variants?.firstOrNull {
            (it.id == productFragment.getSelectedVariant()?.id)
        }
        selectedVariant?.wishlisted = false
        val variant = productFragment.product?.variants?.firstOrNull {
            (it.id == productFragment.getSelectedVariant()?.id)
        }
        // Setting value requires the main thread; the same object changed above is published, so
        // observers see wishlisted as false.
        productFragment.variantsLiveData.value = variant
        val product_title = productFragment.product?.title
        val variant_title = variant?.title
        val product_price = variant?.price
        val product_id =
            productFragment.product?.variants?.get(0)?.product_id.toString()
        val compare_at_price =
            productFragment.product?.variants?.get(0)?.compare_at_price?.toDouble()
        // The discount is compare-at price minus price when both exist; for example, 500.0 and
        // 400.0 give 100.0.
        val price =
            product_price?.let {
                compare_at_price?.minus(it)
            }
        // get(0) throws if resbody is an empty list; a null image path becomes "null".
        val product_image = response?.resbody?.get(0)?.image?.src.toString()
        EventTracker
            .trackOrderValue(
                productFragment.activity as AppCompatActivity,
                product_title,
                variant_title,
                product_price,
                "product_detail_screen"
            )
        WebEngageTracker.trackRemovedFromWishlist(
            productFragment.activity as AppCompatActivity,
            product_title,
            variant_title,
            product_id,
            compare_at_price,
            product_price,
            price,
            "product_detail_screen",
            product_image
        )
    }
}
