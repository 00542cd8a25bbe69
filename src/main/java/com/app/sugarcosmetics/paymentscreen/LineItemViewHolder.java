/*
 * Plain holder for a line-item row; LineItemsAdapter looks up the image view on each bind rather
 * than caching it here.
 */
package com.app.sugarcosmetics.paymentscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LineItemViewHolder extends RecyclerView.ViewHolder {

    public LineItemViewHolder(View itemView) {
        super(itemView);
    }
}
