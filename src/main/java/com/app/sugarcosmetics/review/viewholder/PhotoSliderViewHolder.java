/*
 * Only wraps a page view; PhotoSliderAdapter looks up image_view_photo on itemView whenever the
 * page is bound.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One full-width photo of PhotoSliderAdapter (adapter_photo_slider).
 */
public final class PhotoSliderViewHolder extends RecyclerView.ViewHolder {
    public PhotoSliderViewHolder(View itemView) {
        super(itemView);
    }
}
