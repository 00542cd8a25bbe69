package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.entity.orders.Line_items;
import com.app.sugarcosmetics.entity.review.CustomerReview;
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Updates ratings after a review edit. Every line item whose product id matches the edited review
 * gets the new rating, then the whole list is redrawn. The adapter is read from the Ref at submit
 * time, so it can be set after this listener is built. A null adapter leaves everything unchanged.
 */
public final class ReviewEditListener implements EditReviewBottomSheetDialogFragment.ReviewSubmitListener {
    // MARK: - Properties
    final Ref.ObjectRef<? extends BaseOrderAdapter> adapterRef;

    // MARK: - Interface Methods
    @Override
    public void onReviewSubmitted(final CustomerReview data) {
        final BaseOrderAdapter adapter = adapterRef.element;
        if (null != adapter) {
            // The edited product's row takes the review's new stars.
            for (Line_items item : adapter.getLineItems()) {
                // Objects.equals is null-safe on the ids. A null review matches no item, so no
                // rating changes, though the list is still redrawn.
                if (data != null && Objects.equals(item.getProduct_id(), data.getProduct_id())) item.setRating(data.getRating());
            }
        }
        // BaseOrderAdapter is a RecyclerView adapter, so the full redraw shows the updated
        // ratings.
        final RecyclerView.Adapter<?> rv = adapter;
        if (null != rv)
            rv.notifyDataSetChanged();
    }
    // MARK: - Init
    ReviewEditListener(final Ref.ObjectRef<? extends BaseOrderAdapter> adapterRef) {
        this.adapterRef = adapterRef;
    }
}
