/*
 * Bare holder for a discount row; the adapter finds its text views by id on each bind.
 */
package com.app.sugarcosmetics.invoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividedDiscountViewHolder extends RecyclerView.ViewHolder {
    public DividedDiscountViewHolder(View view) {
        super(view);
    }
}
