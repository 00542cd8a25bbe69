/*
 * Fetches related products for a product id through the view model. No request is made when the id
 * is null. The result is observed with a SimilarProductsByIdObserver.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SimilarProductsByIdHandler(
    private val productId: String?,
    private val fragment: ProductFragment,

    activity: FragmentActivity,

    ) : SugarHttpHandler(activity) {

    override fun execute() {
        if (productId != null) {
            // The activity is the lifecycle owner here, so delivery lasts as long as the activity
            // does, not just the fragment's view.
            fragment.viewModel.fetchRelatedProducts(productId)?.observe(fragment.requireActivity(), SimilarProductsByIdObserver(
                this,
                fragment,
                fragment.requireActivity()
            ))
        }
    }
}
