/*
 * Binds one ImageWithReview per page into a large-image layout: the reviewer's name and initials,
 * the rating, the image loaded with Glide, the title, and a description with a more/less toggle.
 * Each item already carries its review's text, so binding reads only the list. A null list gives
 * zero items. Most fields are set only when their value is present, so a part with missing data
 * keeps what the layout or an earlier bind left in it.
 */
package com.app.sugarcosmetics.review.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.review.viewholder.SingleReviewViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class SingleReviewAdapter extends RecyclerView.Adapter<SingleReviewViewHolder> {
    /**
     * May be null; getItemCount then returns 0.
     */
    private ArrayList<ImageWithReview> reviews;
    /**
     * Used only as the Glide context for the large image.
     */
    private AppCompatActivity activity;

    public SingleReviewAdapter(ArrayList<ImageWithReview> reviews, AppCompatActivity photoSliderActivity) {
        this.reviews = reviews;
        activity = photoSliderActivity;
    }

    @Override
    public SingleReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_customer_review_for_single_image,
                parent,
                false
        );
        return new SingleReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleReviewViewHolder holder, int position) {
        // A null list yields a null review; the name text then reads "null" twice, separated by a
        // tab.
        ImageWithReview review = reviews == null ? null : reviews.get(position);

        ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText(
                (review == null ? null : review.getFirst_name()) + '\t'
                        + (review == null ? null : review.getLast_name()));

        // firstName and lastName hold the trimmed names, or null when the review or the name is
        // missing; they decide below whether initials and the circle are set.
        String firstName = review != null && review.getFirst_name() != null
                ? StringsKt.trim((CharSequence) review.getFirst_name()).toString()
                : null;
        String lastName = review != null && review.getLast_name() != null
                ? StringsKt.trim((CharSequence) review.getLast_name()).toString()
                : null;

        // Initials and the pink circle are set only when both trimmed names are non-blank. The
        // user-name text is set again here from the untrimmed names, so it matches the text set
        // above.
        if (firstName != null) {
            if (StringsKt.trim((CharSequence) firstName).toString().length() > 0 && lastName != null) {
                if (StringsKt.trim((CharSequence) lastName).toString().length() > 0) {
                    ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText(
                            (review == null ? null : review.getFirst_name()) + '\t'
                                    + (review == null ? null : review.getLast_name()));

                    // Initials come from the untrimmed names, e.g. "Ab" and "Cd" give "AC".
                    Character characterFName = review != null && review.getFirst_name() != null
                            ? review.getFirst_name().charAt(0)
                            : null;
                    Character characterLName = review != null && review.getLast_name() != null
                            ? review.getLast_name().charAt(0)
                            : null;

                    if (characterFName != null) {
                        ((TextView) holder.itemView.findViewById(R.id.textview_user_short_name))
                                .setText("" + characterFName + characterLName);
                    }

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor("#fc2779"));
                    shape.setShape(GradientDrawable.OVAL);
                    int width = ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).getWidth();
                    // The radius is half the image view's current width, using integer division.
                    shape.setGradientRadius(width / 2);
                    ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).setBackground(shape);
                }
            }
        }

        // Without a rating, the bar keeps its previous value.
        if (review != null && review.getRating() != null) {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(review.getRating());
        }

        // A null review passes a null model to Glide.
        Glide.with(activity).load(review == null ? null : review.getImg())
                .into((ImageView) holder.itemView.findViewById(R.id.image_view_large));

        // A null title leaves the title view's text unchanged; an empty one is still set.
        String title = review == null ? null : review.getTitle();
        if (title != null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText(title);
        }

        String description = review == null ? null : review.getDescription();
        // Any non-null description, even an empty or blank one, shows the expandable text; only a
        // null one hides it and the toggle.
        if (description != null) {
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.VISIBLE);
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setText(description);
            // getLineCount() is 0 before layout, so the check is posted to run after layout; the
            // toggle appears only for text laid out at more than 3 lines.
            holder.itemView.findViewById(R.id.expandable_text).post(() -> {
            if (((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).getLineCount() > 3) {
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse))
                        .setText(holder.itemView.getResources().getString(R.string.more));
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text))
                        .setInterpolator(new OvershootInterpolator());
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse))
                        .setOnClickListener(view -> toggleDescription(holder));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
            }
            });
        } else {
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return reviews == null ? 0 : reviews.size();
    }

    /**
     * Reads isExpanded before calling toggle(), so the label names the next action: the "more"
     * string when collapsing, "less" when expanding.
     */
    private static void toggleDescription(SingleReviewViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).isExpanded()
                        ? holder.itemView.getResources().getString(R.string.more)
                        : holder.itemView.getResources().getString(R.string.less));
        ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).toggle();
    }
}
