/*
 * Shows one product-page image row per ImageWithReview, loading each item's image URL with Glide;
 * only the image field of each item is used. The list must not be null, since binding and the item
 * count both read it directly.
 */
package com.app.sugarcosmetics.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.review.viewholder.ReviewImageViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ReviewImageAdapter2 extends RecyclerView.Adapter<ReviewImageViewHolder> {
    private ArrayList<ImageWithReview> images;
    private AppCompatActivity activity;

    public ReviewImageAdapter2(ArrayList<ImageWithReview> images, AppCompatActivity appCompatActivity) {
        this.images = images;
        activity = appCompatActivity;
    }

    @Override
    public ReviewImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_review_images_product_page,
                parent,
                false
        );

        return new ReviewImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewImageViewHolder holder, int position) {
        ImageWithReview image = images.get(position);
        // Glide.with(activity) ties each request to that activity's lifecycle, so pending loads
        // stop when it is destroyed.
        Glide.with(activity).load(image.getImg())
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
