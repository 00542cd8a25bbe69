/*
 * Binds a list of CustomerReview objects into product-page review rows. Each bind fills the
 * reviewer's name and initials on a pink circle, a reformatted review date, the rating, the title,
 * a variant summary and a description with a more/less toggle. It also fills a horizontal strip of
 * the review's images, whose adapter is built once per holder. The activity and click listener
 * given to the constructor are not used by this adapter's own views; they are passed to each
 * nested OtherReviewImageAdapter. getItemViewType returns the position, and the nested-adapter
 * check in onBindViewHolder depends on that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.CustomerReview;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.decoration.TwelveDpLeftDecoration;
import com.app.sugarcosmetics.review.viewholder.ReviewViewHolder2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.text.StringsKt;

public final class ReviewAdapter extends RecyclerView.Adapter<ReviewViewHolder2> {
    /**
     * Backing list; may be null, in which case getItemCount reports 0 and no row is bound. Name
     * fields of its items may be overwritten with empty strings during binding.
     */
    private ArrayList<CustomerReview> reviews;
    /**
     * Handed unchanged to each nested image adapter built in onBindViewHolder.
     */
    private AppCompatActivity activity;
    /**
     * Not attached to any view here; it is passed to every nested OtherReviewImageAdapter this
     * adapter creates.
     */
    private final View.OnClickListener clickListener;

    public ReviewAdapter(ArrayList<CustomerReview> reviews, AppCompatActivity appCompatActivity,
            View.OnClickListener onClickListener) {
        this.reviews = reviews;
        activity = appCompatActivity;
        clickListener = onClickListener;
    }

    @Override
    public ReviewViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; attachToRoot is false because RecyclerView
        // adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_customer_review_and_rating_product_page,
                parent,
                false
        );
        return new ReviewViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder2 holder, int position) {
        // A null list yields a null review; each later step checks for it and falls back to empty
        // text or hidden views.
        CustomerReview review = reviews == null ? null : reviews.get(position);

        // Null names are replaced in the CustomerReview itself, so the list item keeps the empty
        // strings after this bind, and the image items copied below get empty names instead of
        // null.
        if (review != null && review.getFirst_name() == null) {
            review.setFirst_name("");
        }

        if (review != null && review.getLast_name() == null) {
            review.setLast_name("");
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText(
                (review == null ? null : review.getFirst_name()) + '\t'
                        + (review == null ? null : review.getLast_name()));

        // review1 and review2 are true when the name has a non-blank value after trimming, false
        // when it is blank, and null only when review is null, so a name of only spaces adds no
        // initial.
        Boolean review1 = review != null && review.getFirst_name() != null
                ? StringsKt.trim((CharSequence) review.getFirst_name()).toString().length() > 0
                : null;
        Boolean review2 = review != null && review.getLast_name() != null
                ? StringsKt.trim((CharSequence) review.getLast_name()).toString().length() > 0
                : null;

        // Initials, e.g. first name "Ab" and last name "Cd" give "AC"; a blank last name gives
        // just "A", and two blank names leave the badge empty.
        String shortName = "";

        if (review1 != null && review1) {
            shortName = String.valueOf(review.getFirst_name().charAt(0));
        }

        if (review2 != null && review2) {
            shortName += String.valueOf(review.getLast_name().charAt(0));
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_user_short_name)).setText(shortName);

        // A solid pink oval behind the initials; the gradient radius is half the image view's
        // current width, using integer division.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#fc2779"));
        shape.setShape(GradientDrawable.OVAL);
        int width = ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).getWidth();
        shape.setGradientRadius(width / 2);
        ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).setBackground(shape);

        // The date must begin with yyyy-MM-dd. parse(String) reads from the start and ignores
        // trailing text, so a timestamp suffix is accepted. Anything else leaves the date empty.
        String reviewDate = review == null ? null : review.getCreatedAt();
        Date parsedDate = null;
        try {
            parsedDate = reviewDate == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(reviewDate);
        } catch (ParseException e) {
            // A date in another format leaves parsedDate null, so the date text is empty.
        }
        // SimpleDateFormat without a locale uses the default one for weekday and month names,
        // giving short weekday, two-digit day, short month and four-digit year.
        String formattedDate = parsedDate == null ? "" : new SimpleDateFormat("E dd MMM yyyy").format(parsedDate);

        ((TextView) holder.itemView.findViewById(R.id.textview_date)).setText(formattedDate);

        // A present rating also makes the bar visible; a missing one sets the bar to 0 without
        // changing its visibility.
        if (review != null && review.getRating() != null) {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(review.getRating());
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setVisibility(View.VISIBLE);
        } else {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(0.0F);
        }

        if (review != null && review.getTitle() != null) {
            // A title that is empty or only whitespace is still set, but the view is hidden, so
            // only titles with visible characters take up space.
            if (StringsKt.trim((CharSequence) review.getTitle()).toString().length() > 0) {
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText(review.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText(review.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.GONE);
        }

        String variantTitle = null;
        // An empty variant list shows no variant title. Only the first
        // variant's title is shown.
        if (review != null && review.getVariant_id() != null && !review.getVariant_id().isEmpty()
                && review.getVariant_id().get(0) != null) {
            variantTitle = review.getVariant_id().get(0).getVariant_title();
        }

        // Count of all variants, null when there is no variant list. It is appended only for two
        // or more, e.g. first title "Red" with 3 variants gives "Red\t3\tShades".
        Integer sizeOtherVariants = review == null || review.getVariant_id() == null
                ? null
                : review.getVariant_id().size();

        if (sizeOtherVariants != null) {
            if (sizeOtherVariants > 1) {
                variantTitle += "\t" + sizeOtherVariants + "\tShades";
            }
        }

        // The variant container and its text show only when the built text has a non-blank
        // character; otherwise both are hidden.
        if (variantTitle != null && StringsKt.trim((CharSequence) variantTitle).toString().length() > 0) {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layout_variant)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variantTitle);
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layout_variant)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
        }

        // Unlike the title, a blank description hides both the text and the more/less toggle
        // instead of keeping an empty view.
        if (review != null && review.getDescription() != null) {
            if (StringsKt.trim((CharSequence) review.getDescription()).toString().length() > 0) {
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setText(review.getDescription());
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.VISIBLE);
                // getLineCount() is 0 while the text view has no layout yet, so the check is posted
                // to run after layout. The more/less toggle
                // appears only for descriptions laid out at more than 3 lines.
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
        } else {
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
        }

        // The strip's current adapter shows whether this holder was already set up. Holders are
        // pooled by view type, and here each position has its own type, so an existing adapter was
        // built for this same position.
        OtherReviewImageAdapter adapter = (OtherReviewImageAdapter)
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).getAdapter();

        System.out.println("Adapter : " + adapter);

        if (adapter == null) {
            // Each image URL becomes its own ImageWithReview carrying the review's names, rating,
            // title and description alongside that one image.
            ArrayList<ImageWithReview> reviewImages = null;
            if (review != null && review.getImageURL() != null) {
                reviewImages = new ArrayList<>();
                for (String imageUrl : review.getImageURL()) {
                    reviewImages.add(new ImageWithReview(
                            review.getFirst_name(),
                            review.getLast_name(),
                            review.getRating(),
                            imageUrl,
                            review.getTitle(),
                            review.getDescription()
                    ));
                }
            }

            // With no image list or an empty one, no adapter is created and the strip is hidden,
            // so the next bind of this holder runs this branch again.
            if (reviewImages != null && !reviewImages.isEmpty()) {
                // The layout manager and decoration are set only on this first setup; adding the
                // decoration on every bind would stack another one each time.
                adapter = new OtherReviewImageAdapter(reviewImages, activity, clickListener);
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setLayoutManager(
                        new LinearLayoutManager(
                                holder.itemView.getContext(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                        ));

                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images))
                        .addItemDecoration(new TwelveDpLeftDecoration());
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setAdapter(adapter);
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setVisibility(View.GONE);
            }
        } else {
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setVisibility(View.VISIBLE);
        }
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // No two positions share a type, so the pool never hands one position's holder to another,
        // which keeps each holder's nested image adapter matched to its review.
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so onBindViewHolder is never asked to bind from a null list.
        return reviews == null ? 0 : reviews.size();
    }

    /**
     * Reads isExpanded before calling toggle(), so the label names the next action: an expanded
     * text gets the "more" string as it collapses, a collapsed one gets "less".
     */
    private static void toggleDescription(ReviewViewHolder2 holder) {
        ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).isExpanded()
                        ? holder.itemView.getResources().getString(R.string.more)
                        : holder.itemView.getResources().getString(R.string.less));
        ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).toggle();
    }
}
