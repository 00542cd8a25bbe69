/*
 * Wraps an inflated photo view with no cached children, so the binding adapter must look views up
 * by id each time.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One review photo of ReviewImageAdapter2 (adapter_review_images_product_page).
 */
public final class ReviewImageViewHolder extends RecyclerView.ViewHolder {
    public ReviewImageViewHolder(View itemView) {
        super(itemView);
    }
}
