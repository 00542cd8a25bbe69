/*
 * Handles a successful wishlist removal from the search screen. It shows the server's message,
 * clears the wishlisted mark for the product stored on the tapped view, and reports the removal to
 * two analytics trackers. The superclass call runs first, so any shared success handling runs
 * before this screen's own work.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveWishListObserver(private val activity: UpdateSearchScreenActivity,
                             handler: RemoveWishListHandler,
                             private val view: View) : SugarBlockingUiNetworkObserver<RemoveWishListResponse,
            RefreshTokenMainRespone>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(ackResponse: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(ackResponse)
        // If the message is null, Kotlin's toString turns it into the text "null", and that text
        // is what the dialog shows.
        val message = ackResponse?.message.toString()
        MessageDialog(activity).show(message)
        val tag = view.getTag(R.string.tag_wish_list)
        // The view's tag under tag_wish_list must hold a Results or be null; any other type makes
        // this cast throw.
        val results = tag as Results?
        UpdateSearchScreenActivity.unmarkWishlistedFor(activity, results)
        val productName = results?.title
        // The first variant supplies the variant name, price, product id and compare-at price.
        val variantName = results?.variants?.get(0)?.title
        val variantPrice = results?.variants?.get(0)?.price
        val productId = results?.variants?.get(0)?.product_id.toString()
        val originalPrice = results?.variants?.get(0)?.compare_at_price?.toDouble()
        // Gives the amount saved, for example 500.0 compare-at minus 399.0 price is 101.0; it is
        // null if either price is missing.
        val discountPrice = (variantPrice?.let { originalPrice?.minus(it) })
        // The image comes from the first item in the response body, not from the tagged product.
        val pdImage = ackResponse?.resbody?.get(0)?.image?.src.toString()
        // Both trackers receive the same screen label.
        EventTracker.trackOrderValue(activity, productName, variantName,
            variantPrice, "product_collection_screen")
        WebEngageTracker.trackRemovedFromWishlist(
            activity, productName, variantName, productId, originalPrice,
            variantPrice, discountPrice, "product_collection_screen",
            pdImage)
    }
}
