package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SimilarProductsHandler(
    private val handle: String?,
    private val fragment: ProductFragment,
    activity: FragmentActivity,

) : SugarHttpHandler(activity) {

    /**
     * No request is made when handle is null. Observation is tied to the fragment's lifecycle.
     */
    override fun execute() {
        if (handle != null) {
            fragment.viewModel.fetchSimilarProducts(handle)?.observe(fragment, SimilarProductsObserver(
                this,
                fragment,
                fragment.requireActivity()
            ))
        }
    }
}
