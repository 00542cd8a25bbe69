/*
 * Bare holder for a cart product row; ProductListAdapter finds its child views on each bind.
 */
package com.app.sugarcosmetics.paymentscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
