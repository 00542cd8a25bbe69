/*
 * Reacts to a submitted review on the all-reviews screen: when the response carries a body, the
 * edit-review card is shown and filled through bindEditReview while the plain review card is
 * hidden; otherwise both cards are hidden.
 */
package com.app.sugarcosmetics.review.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment;

public final class ReviewEditCallback implements AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
    final AllReviewActivity activity;

    ReviewEditCallback(AllReviewActivity allReviewActivity) {
        this.activity = allReviewActivity;
    }

    @Override
    public void onReviewSubmitted(ReviewResponse reviewResponse) {
        // Checks for both a null response and a null body, so resbody is non-null inside the
        // branch.
        if ((reviewResponse == null ? null : reviewResponse.getResbody()) != null) {
            ((CardView) this.activity._$_findCachedViewById(R.id.layout_edit_review)).setVisibility(View.VISIBLE);
            AllReviewActivity.bindEditReview(this.activity, reviewResponse.getResbody());
            ((CardView) this.activity._$_findCachedViewById(R.id.layout_review)).setVisibility(View.GONE);
            return;
        }
        ((CardView) this.activity._$_findCachedViewById(R.id.layout_edit_review)).setVisibility(View.GONE);
        ((CardView) this.activity._$_findCachedViewById(R.id.layout_review)).setVisibility(View.GONE);
    }
}
