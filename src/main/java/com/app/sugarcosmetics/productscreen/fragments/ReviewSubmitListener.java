/*
 * Once a review is submitted, hides the product content layout and loads the product again with
 * the fragment's current options and handle.
 */
package com.app.sugarcosmetics.productscreen.fragments;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment;

public final class ReviewSubmitListener implements AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
    final ProductFragment fragment;

    ReviewSubmitListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireView() throws if the fragment has no view, so this callback must only fire while that
     * view exists.
     */
    @Override
    public void onReviewSubmitted(ReviewResponse reviewResponse) {
        ((CoordinatorLayout) fragment.requireView().findViewById(R.id.layout_content)).setVisibility(View.GONE);
        // The content is hidden before the reload starts; the reload reuses the fragment's own
        // options map and handle.
        fragment.initProductWithHandle(fragment.getOptionsMap(), fragment.getHandle());
    }
}
