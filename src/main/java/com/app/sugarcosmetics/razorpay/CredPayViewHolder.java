/*
 * Row holder that only keeps the AdapterCredBinding of its row, so binding code reaches the row's
 * views through the binding; the row's root view is the binding's root.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.AdapterCredBinding;

import kotlin.jvm.internal.Intrinsics;

final public class CredPayViewHolder extends RecyclerView.ViewHolder {

    private final AdapterCredBinding binding;

    public CredPayViewHolder(AdapterCredBinding adapterCredPayBinding) {
        super(adapterCredPayBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapterCredPayBinding, "adapterCredPayBinding");
        this.binding = adapterCredPayBinding;
    }

    public final AdapterCredBinding getBinding() {
        return this.binding;
    }
}
