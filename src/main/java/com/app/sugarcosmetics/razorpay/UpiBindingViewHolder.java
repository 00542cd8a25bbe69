/*
 * Holder built from an AdapterUpiBinding; its root becomes the item view, so getBinding returns
 * the views shown for this row.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.AdapterUpiBinding;

import org.jetbrains.annotations.NotNull;

public final class UpiBindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Final, so the binding always matches this holder's item view.
     */
    private final AdapterUpiBinding binding;
    public UpiBindingViewHolder(@NotNull AdapterUpiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final AdapterUpiBinding getBinding() {
        return binding;
    }
}
