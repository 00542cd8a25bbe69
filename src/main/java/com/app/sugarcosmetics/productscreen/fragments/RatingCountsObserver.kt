/*
 * Applies a rating response to the product fragment. On success the base handler runs first, and
 * then the raw response goes to onRatingLoaded. Only when resbody is present does it store the
 * image names, update the review stats and rating text, and refresh the thumbnails. The rating row
 * is shown only when both count and avgRating are present.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class RatingCountsObserver(
    handler: RatingCountsHandler,
    private val fragment: ProductFragment,
    progressBar: ProgressBar?,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<RatingResponse, RefreshTokenMainRespone>(
    progressBar, activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: RatingResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.onRatingLoaded(response)

        if (response?.resbody != null) {
            val count = response?.resbody?.count
            val avgRating = response?.resbody?.avgRating
            // Entries with a null img are dropped. A missing allImageData gives an empty list.
            fragment.productNames = ArrayList(response?.resbody?.allImageData?.mapNotNull { it.img } ?: emptyList())

            if (count != null && avgRating != null) {
                fragment.updateReviewStats(count, avgRating, response?.resbody?.reviewStats ?: ArrayList())

                // Shows one decimal place, so an avgRating of 4.26 renders as 4.3.
                fragment.fragmentProductBinding.ratingText.text = "%.1f".format(avgRating)
                fragment.fragmentProductBinding.ratingCountView.visibility = View.VISIBLE
            } else {
                fragment.fragmentProductBinding.ratingCountView.visibility = View.GONE
                fragment.fragmentProductBinding.recentlyViewedBinding?.ratingCountsLayout!!.visibility = View.GONE
            }

            // Appends to the text set above. With a count of 12, the view reads 4.3, then a tab,
            // then (12).
            fragment.fragmentProductBinding.ratingText.append("\t($count)")
            // Update thumbnails after obtaining product names
            fragment.updateImageThumbnails(fragment.productNames)
        }
    }

}
