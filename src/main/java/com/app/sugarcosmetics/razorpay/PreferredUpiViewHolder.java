/*
 * Holder that keeps the PreferredUpiBinding it was made from and uses that binding's root as its
 * item view, so getBinding reaches exactly the views RecyclerView displays.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.PreferredUpiBinding;

import org.jetbrains.annotations.NotNull;

public final class PreferredUpiViewHolder extends RecyclerView.ViewHolder {

    /**
     * Final, tying the binding to this holder's item view for its whole life.
     */
    private final PreferredUpiBinding binding ;

    public PreferredUpiViewHolder(@NotNull PreferredUpiBinding adapterPreferredUpiBinding) {
        super(adapterPreferredUpiBinding.getRoot());
        this.binding = adapterPreferredUpiBinding;
    }

    public final PreferredUpiBinding getBinding() {
        return binding;
    }
}
