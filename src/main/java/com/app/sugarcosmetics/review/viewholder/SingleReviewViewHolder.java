/*
 * Caches no child views, so binding a review row always resolves its views from itemView.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The single-photo review row of SingleReviewAdapter (adapter_customer_review_for_single_image).
 */
public final class SingleReviewViewHolder extends RecyclerView.ViewHolder {
    public SingleReviewViewHolder(View itemView) {
        super(itemView);
    }
}
