/*
 * Caches no child views, so each bind walks itemView's hierarchy again for every id it needs.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A review row of ReviewAdapter (adapter_customer_review_and_rating_product_page); the adapter finds its views by id.
 */
public final class ReviewViewHolder2 extends RecyclerView.ViewHolder {
    public ReviewViewHolder2(View itemView) {
        super(itemView);
    }
}
