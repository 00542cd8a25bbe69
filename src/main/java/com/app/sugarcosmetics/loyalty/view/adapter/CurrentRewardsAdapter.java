/*
 * Binds a single current-reward card in a RecyclerView. getItemCount fixes the list at one row, so
 * onBindViewHolder ignores the position and reads everything from the one Current_rewards object.
 * Glide loads its image with a placeholder, and the image view is always made visible. The offer
 * text and title are filled and shown only when present.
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
import com.app.sugarcosmetics.entity.loyality.Current_rewards;
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity;
import com.app.sugarcosmetics.loyalty.view.viewholder.CurrentRewardsViewHolder;
import com.bumptech.glide.Glide;

public final class CurrentRewardsAdapter extends RecyclerView.Adapter<CurrentRewardsViewHolder> {
    /**
     * May be null; then no text is set and only the image view is made visible.
     */
    private final Current_rewards currentRewards;
    private final LoyaltyRewardsActivity activity;

    public CurrentRewardsAdapter(Current_rewards currentRewards, LoyaltyRewardsActivity activity) {
        this.currentRewards = currentRewards;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(CurrentRewardsViewHolder holder, int position) {

        // Glide needs the activity as its context, so with a null activity no image is requested,
        // yet the image view is still shown below.
        if (activity != null) {
            Glide.with(activity).load(currentRewards == null ? null : currentRewards.getImages())
                    .placeholder(R.drawable.ic_placeholder)
                    .into((AppCompatImageView) holder.itemView.findViewById(R.id.ratingBarLevel));
        }

        ((AppCompatImageView) holder.itemView.findViewById(R.id.ratingBarLevel)).setVisibility(View.VISIBLE);

        // The ternary guards a null reward; when it yields null the offer view keeps the
        // visibility set in its layout.
        if ((currentRewards == null ? null : currentRewards.getOfferText()) != null) {
            ((TextView) holder.itemView.findViewById(R.id.textViewOffer)).setText(currentRewards.getOfferText());
            ((TextView) holder.itemView.findViewById(R.id.textViewOffer)).setVisibility(View.VISIBLE);
        }

        if ((currentRewards == null ? null : currentRewards.getTitle()) != null) {
            ((AppCompatTextView) holder.itemView.findViewById(R.id.textViewLevel)).setText(currentRewards.getTitle());
            ((AppCompatTextView) holder.itemView.findViewById(R.id.textViewLevel)).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public CurrentRewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_current_reward, parent, false);
        return new CurrentRewardsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, even when the reward object is null.
        return 1;
    }

}
