/*
 * After a review is submitted, stores the new review id on the line item at the rating bar's
 * tagged position and refreshes the product list.
 */
package com.app.sugarcosmetics.orderscreen

import android.widget.RatingBar

import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment

class ReviewAddedListener(private val bar: RatingBar?, private val activity: OrderDetailActivity) : AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
    override fun onReviewSubmitted(response: ReviewResponse?) {
        // The cast to Int throws if the bar is null or has no position tag.
        val position = bar?.getTag(R.string.tag_position) as Int
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_view_products)
        val adapter = rv.adapter as ProductAdapter?
        if (adapter != null) {
            // An out-of-range position or a null item list throws here.
            adapter.getLineItems()!![position].customerReviewid = response?.resbody?.id
        }
        // Redraws the whole list, not only the changed row.
        adapter?.notifyDataSetChanged()
    }
}
