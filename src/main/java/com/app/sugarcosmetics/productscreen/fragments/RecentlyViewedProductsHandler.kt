package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RecentlyViewedProductsHandler(
    private val handle: String?,
    private val fragment: ProductFragment,
    activity: FragmentActivity,

) : SugarHttpHandler(activity) {

    /**
     * No request is made when handle is null. The fragment is the lifecycle owner, so updates keep
     * arriving while the fragment lives.
     */
    override fun execute() {
        if (handle != null) {
            fragment.viewModel.fetchRecentlyViewed(handle)?.observe(fragment, RecentlyViewedProductsObserver(
                this,
                fragment,
                fragment.requireActivity()
            ))
        }
    }
}
