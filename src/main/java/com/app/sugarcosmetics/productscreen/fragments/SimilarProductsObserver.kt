/*
 * Puts similar products from the response into the fragment. On success the base handler runs
 * first. resbody is then stored via setSimilarProducts and read back with getSimilarProducts for
 * setupSimilarProducts. Its size is sent to the tracker.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class SimilarProductsObserver(
    handler: SimilarProductsHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity,

) : SugarNonBlockingUiNetworkObserver<SimilarProductResponse, RefreshTokenMainRespone>(
    null,
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SimilarProductResponse?) {
        // The base handler runs before any fragment state or views change.
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Store the similar products list
        fragment.setSimilarProducts(response?.resbody as ArrayList<SimilarProduct>)

        // Show the similar products
        fragment.setupSimilarProducts(fragment.getSimilarProducts())

        // Track similar products
        WebEngageTracker.trackSimilarProducts(fragment.requireActivity(),fragment.getSimilarProducts().size)
    }

    /**
     * A fail response leaves the stored list and the similar-products views as they were.
     */
    override fun responseIsOkWithFailFromSugarServer(response: SimilarProductResponse?) {

    }
}
