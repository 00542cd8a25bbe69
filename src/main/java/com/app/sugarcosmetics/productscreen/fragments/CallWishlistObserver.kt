/*
 * Receives the wishlist reply requested by CallWishlistHandler and passes its items to
 * ProductFragment.setWishListItems.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class CallWishlistObserver(
    handler: CallWishlistHandler,
    val fragment: ProductFragment,
    view:View?,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(view as ProgressBar?, activity as AppCompatActivity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        response?.resbody?.let {
            // An empty or null list is not forwarded, so the fragment keeps whatever wishlist
            // items it already had.
            if (it.isNotEmpty()) {
                fragment.setWishListItems(it)
            }
        }
    }

}
