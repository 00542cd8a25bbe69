/*
 * Loads the home screen by observing the customer view model's homeResponse with HomeLoadObserver.
 * The base handler gets fragment_home_holder along with the activity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class HomeLoadHandler(
    private val fragment: HomeFragment_V2,
    activity: FragmentActivity,
) : SugarHttpHandler(
    activity,
    R.id.fragment_home_holder
) {

    override fun execute() {

        // viewLifecycleOwner and requireView() both throw when the fragment has no view, so
        // execute must run while the view exists. Delivery also stops when that view is destroyed.
        fragment.customerViewModel?.homeResponse?.observe(
            fragment.viewLifecycleOwner,
            HomeLoadObserver(
                this,
                fragment,
                fragment.requireView().findViewById(R.id.progressBar),
                fragment.activity
            )
        )

    }

    /**
     * On an internet change, the host activity, which must be a SugarActivity, refreshes the home
     * screen pager.
     */
    override fun notifyInternetChange() {
        (fragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
    }



}
