/*
 * Holder built from a PreferredCardBinding: the binding's root becomes the item view, so
 * getBinding reaches exactly the views RecyclerView displays.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.PreferredCardBinding;


public final class PreferredCardViewHolder extends RecyclerView.ViewHolder {


    /**
     * Kept final so the binding always matches this holder's item view.
     */
    private final PreferredCardBinding binding;
    public PreferredCardViewHolder( PreferredCardBinding adapterPreferredCardBinding) {
        super(adapterPreferredCardBinding.getRoot());
        this.binding = adapterPreferredCardBinding;
    }

    public final PreferredCardBinding getBinding() {
        return binding;
    }

}
