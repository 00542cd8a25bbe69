/*
 * Holds a saved-card row view with no binding, so SavedCardsAdapter2 finds the card image, number
 * and delete icon with findViewById on each bind.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

final public class SavedCardViewHolder extends RecyclerView.ViewHolder {

    public SavedCardViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

}
