/*
 * Shows or hides the recently-viewed section of the product screen based on the response. A
 * statusId of 0 hides the section. Every other case, including a null response or a null statusId,
 * shows the section. It then stores resbody in the fragment, binds it with
 * setupRecentlyViewedProducts and reports the list size to the tracker. The fail callback is
 * empty.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class RecentlyViewedProductsObserver(
    handler: RecentlyViewedProductsHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity,

) : SugarNonBlockingUiNetworkObserver<RecentlyViewedProductResponse, RefreshTokenMainRespone>(
    null,
    activity as AppCompatActivity,
    handler
) {


    override fun responseIsOkWithFailFromSugarServer(response: RecentlyViewedProductResponse?) {

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: RecentlyViewedProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val statusId = response?.statusId
        // statusId is converted with toInt before the comparison, so 0 hides the section and 1
        // falls to the else branch.
        if (response != null && statusId != null && statusId.toInt() == 0) {
            fragment.fragmentProductBinding.recentlyViewedBinding?.recentlyViewedLayout!!.visibility = View.GONE
        } else {
            fragment.fragmentProductBinding.recentlyViewedBinding?.recentlyViewedLayout!!.visibility = View.VISIBLE
            // If resbody is not an ArrayList, the safe cast gives null and an empty list is
            // stored, so the tracker reports 0.
            fragment.recentlyViewedProducts = (response?.resbody as? ArrayList<RecentlyViewedProduct>) ?: ArrayList()

            // Show the recently viewed products
            fragment.setupRecentlyViewedProducts(fragment.recentlyViewedProducts)

            // Track recently viewed products
            WebEngageTracker.trackRecentProducts(fragment.requireActivity() as AppCompatActivity, fragment.recentlyViewedProducts.size)
        }    }

}
