/*
 * Feeds a pager of full-width photos, loading each URL string into its page with Glide bound to
 * the host activity.
 */
package com.app.sugarcosmetics.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.review.viewholder.PhotoSliderViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The pages of the full-screen photo slider: one review photo URL per page. A null list shows no
 * page.
 */
public final class PhotoSliderAdapter extends RecyclerView.Adapter<PhotoSliderViewHolder> {
    private final ArrayList<String> images;
    private final AppCompatActivity activity;

    public PhotoSliderAdapter(ArrayList<String> images, AppCompatActivity appCompatActivity) {
        this.images = images;
        activity = appCompatActivity;
    }

    @Override
    public PhotoSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_photo_slider, parent, false);
        return new PhotoSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoSliderViewHolder holder, int position) {
        // Glide fetches the image off the main thread and sets it when ready, so bind returns at
        // once; a recycled page's earlier request is replaced by this one.
        Glide.with(activity).load(images.get(position))
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_photo));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so onBindViewHolder is never called for it.
        return images == null ? 0 : images.size();
    }
}
