/*
 * Only wraps the inflated thumbnail view; OtherReviewImageAdapter finds the image view and sets
 * its tags and listener at bind time.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One photo of another customer's review in OtherReviewImageAdapter (adapter_other_review_image).
 */
public final class OtherReviewImageViewHolder extends RecyclerView.ViewHolder {
    public OtherReviewImageViewHolder(View itemView) {
        super(itemView);
    }
}
