/*
 * On a successful wishlist removal, clears the wishlist flag on the collection item, shows the
 * server message and sends the product's details to both trackers. The collection item and the
 * product are read from the view's tags, under tag_collection and tag_wish_list.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveWishListObserver(private val activity: CollectionActivityV2, handler: RemoveWishListHttpHandler, private val view: View) :
        SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // This is a safe cast, so a missing or non-Result tag passes null to clearWishlistFlag.
        activity.clearWishlistFlag(view.getTag(R.string.tag_collection) as? Result)
        MessageDialog(activity).show(response?.message.toString())
        val product = view.getTag(R.string.tag_wish_list) as Product?
        val productType = product?.title
        val productTitle = product?.variants?.get(0)?.title
        val productPrice = product?.variants?.get(0)?.price
        val productPriceValue = product?.variants?.get(0)?.product_id.toString()
        val productDiscount = product?.variants?.get(0)?.compare_at_price?.toDouble()
        // Compare-at price minus price, or null when either is missing; for example, a compare-at
        // price of 500 and a price of 400 give 100.
        val discountPrice = if (productPrice == null) null else productDiscount?.minus(productPrice)
        // Taken from the first item of the response body, not from the product tag, and becomes
        // the text "null" when absent.
        val productImage = response?.resbody?.get(0)?.image?.src.toString()
        EventTracker.trackOrderValue(activity, productType, productTitle, productPrice,
                "product_collection_screen")
        WebEngageTracker.trackRemovedFromWishlist(activity, productType, productTitle, productPriceValue, productDiscount,
                productPrice, discountPrice, "product_collection_screen", productImage)
    }
}
