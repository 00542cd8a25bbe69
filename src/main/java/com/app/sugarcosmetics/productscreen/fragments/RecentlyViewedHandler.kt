package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RecentlyViewedHandler(
    private val productFragment: ProductFragment,
    private val productId: String?,
    private val handle: String?,
    private val source: String?,
    activity: FragmentActivity,
) : SugarHttpHandler(activity) {

    /**
     * Observed with the fragment as lifecycle owner, so the observer is removed when this fragment is destroyed.
     * requireActivity() throws if the fragment is not attached.
     */
    override fun execute() {
        productFragment.viewModel.trackRecentlyViewed(
            RecentlyViewedRequest(
                productId,
                handle,
                source
            )
        )
            ?.observe(
                productFragment,
                RecentlyViewedObserver(
                    productId,
                    productFragment,
                    handle,
                    productFragment.requireActivity(),
                    this@RecentlyViewedHandler
                )
            )
    }
}
