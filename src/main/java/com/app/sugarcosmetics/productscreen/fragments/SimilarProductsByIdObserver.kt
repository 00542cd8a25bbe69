/*
 * Puts related products from the response into the fragment. On success the base handler runs
 * first. resbody is then stored through setSimilarProducts and read back to bind it with
 * setupSimilarProducts. Its size is reported to the tracker. The fail callback is empty.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class SimilarProductsByIdObserver(
    handler: SimilarProductsByIdHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity,

) : SugarNonBlockingUiNetworkObserver<SimilarProductResponse, RefreshTokenMainRespone>(
    null,
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SimilarProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Store the similar products list
        fragment.setSimilarProducts(response?.resbody as ArrayList<SimilarProduct>)

        // Show the similar products
        fragment.setupSimilarProducts(fragment.getSimilarProducts())

        // Track similar products
        WebEngageTracker.trackSimilarProducts(fragment.requireActivity(),fragment.getSimilarProducts().size)
    }

    override fun responseIsOkWithFailFromSugarServer(response: SimilarProductResponse?) {

    }
}
