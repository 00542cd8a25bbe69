/*
 * Loads categories for CategoriesFragment by observing the view model's categories LiveData when
 * the handler runs, with R.id.progressBar handed to the base handler as its progress view. Each
 * response goes to CategoriesResponseObserver, which fills the list and re-enables swipe refresh.
 * An internet change asks the home screen pager to refresh its data.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/** http handler for loading categories from sugar server */
class CategoriesHttpHandler(
    private val fragment: CategoriesFragment,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context, R.id.progressBar) {
    override fun execute() {
        // When categories is null nothing is observed; observation is bound to the fragment's view
        // lifecycle, so it ends with the view.
        fragment.categoryViewModel.categories?.observe(
            fragment.viewLifecycleOwner,
            CategoriesResponseObserver(
                this@CategoriesHttpHandler, fragment, fragment.requireView()
                    .findViewById<View>(R.id.progressBar), fragment.activity
            )
        )
    }

    override fun notifyInternetChange() {
        (fragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
    }
}
