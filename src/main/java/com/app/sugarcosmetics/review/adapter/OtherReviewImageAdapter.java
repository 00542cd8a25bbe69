/*
 * Draws one review's photo thumbnails with Glide and sends taps to a listener supplied by the
 * row's owner. Each thumbnail carries two tags: the tapped ImageWithReview and the adapter's own
 * list. The listener therefore has what the slider screen needs without asking the adapter.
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
import com.app.sugarcosmetics.review.viewholder.OtherReviewImageViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The photo strip inside one review row. A tap goes to the given click listener with the tapped
 * photo under tag_other_customer_review and the whole strip under tag_all_other_customer_review
 * (the product page opens the photo slider from them).
 */
public final class OtherReviewImageAdapter extends RecyclerView.Adapter<OtherReviewImageViewHolder> {
    /**
     * Held by reference, so the tag on each thumbnail is this same list object.
     */
    private final ArrayList<ImageWithReview> images;
    private final AppCompatActivity activity;
    private final View.OnClickListener clickListener;

    public OtherReviewImageAdapter(ArrayList<ImageWithReview> images, AppCompatActivity appCompatActivity,
            View.OnClickListener onClickListener) {
        this.images = images;
        activity = appCompatActivity;
        clickListener = onClickListener;
    }

    @Override
    public OtherReviewImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_other_review_image, parent, false);
        return new OtherReviewImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherReviewImageViewHolder holder, int position) {
        ImageWithReview image = images.get(position);
        AppCompatImageView imageView = holder.itemView.findViewById(R.id.other_customer_image_product);
        // Glide is tied to the activity's lifecycle, so loads stop when the activity is destroyed.
        Glide.with(activity).load(image.getImg()).into(imageView);
        imageView.setTag(R.string.tag_other_customer_review, image);
        // Both tags are set on every bind because a recycled view may still carry a thumbnail from
        // another position.
        imageView.setTag(R.string.tag_all_other_customer_review, images);
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
