/*
 * Requests rating counts for the given params through the fragment's related-product adapter and
 * observes the result with a RatingCountsObserver, which gets the fragment's progressBar view.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ProgressBar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RatingCountsHandler(private val fragment: ProductFragment,
                          private val params: Map<String, String>
) : SugarHttpHandler() {

    override fun execute() {
        // The view lookup and cast run when execute is called, so the fragment's view must exist
        // by then.
        fragment.getRelatedProductAdapter().getRatingCounts(params)?.observe(fragment.viewLifecycleOwner, RatingCountsObserver(this,
            fragment, fragment.requireView().findViewById<View>(R.id.progressBar) as ProgressBar?, fragment.activity))
    }

}
