/*
 * Shows one card per upcoming loyalty reward. For each position, onBindViewHolder loads the reward
 * image with Glide and a placeholder and makes the image view visible. It fills the offer text and
 * title only when they are present. Nothing is cleared, so a reused holder keeps any text and
 * visibility from an earlier binding when the new reward lacks that field.
 */
package com.app.sugarcosmetics.loyalty.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Upcoming_rewards;
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity;
import com.app.sugarcosmetics.loyalty.view.viewholder.UpcomingRewardsViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class UpcomingRewardsAdapter extends RecyclerView.Adapter<UpcomingRewardsViewHolder> {
    /**
     * A null list gives zero rows; entries may be null, and then only the image view is shown.
     */
    private final ArrayList<Upcoming_rewards> upcomingRewards;
    private final LoyaltyRewardsActivity activity;

    public UpcomingRewardsAdapter(ArrayList<Upcoming_rewards> upcomingRewards, LoyaltyRewardsActivity activity) {
        this.upcomingRewards = upcomingRewards;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(UpcomingRewardsViewHolder holder, int position) {
        Upcoming_rewards upcomingReward = upcomingRewards == null ? null : upcomingRewards.get(position);

        if (upcomingReward != null) {
            upcomingReward.getLevel();
        }

        // Glide needs the activity as context; without it no image is requested, but the image
        // view is still made visible.
        if (activity != null) {
            Glide.with(activity).load(upcomingReward == null ? null : upcomingReward.getImages())
                    .placeholder(R.drawable.ic_placeholder)
                    .into((AppCompatImageView) holder.itemView.findViewById(R.id.ratingBarLevel));
        }

        ((AppCompatImageView) holder.itemView.findViewById(R.id.ratingBarLevel)).setVisibility(View.VISIBLE);

        // The ternary shields a null reward, so the inner getOfferText call runs only on a
        // non-null entry.
        if ((upcomingReward == null ? null : upcomingReward.getOfferText()) != null) {
            ((TextView) holder.itemView.findViewById(R.id.textViewOffer)).setText(upcomingReward.getOfferText());
            ((TextView) holder.itemView.findViewById(R.id.textViewOffer)).setVisibility(View.VISIBLE);
        }

        if ((upcomingReward == null ? null : upcomingReward.getTitle()) != null) {
            ((AppCompatTextView) holder.itemView.findViewById(R.id.textViewLevel)).setText(upcomingReward.getTitle());
            ((AppCompatTextView) holder.itemView.findViewById(R.id.textViewLevel)).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public UpcomingRewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same card layout; getItemViewType is not overridden, so holders
        // are reused across positions.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_upcoming_reward, parent, false);
        return new UpcomingRewardsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (upcomingRewards != null ? upcomingRewards.size() : 0);
    }

}
