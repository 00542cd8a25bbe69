/*
 * Holds the single message TextView of an offer row, found once when the row is created, so
 * ImageSliderAdapter2 can set its text, tag and click listener on each bind.
 */
package com.app.sugarcosmetics.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class OfferTextViewHolder extends RecyclerView.ViewHolder {

    private final TextView messageText;

    public OfferTextViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.message_text);
    }

    public final TextView getMessageText() {
        return messageText;
    }
}
