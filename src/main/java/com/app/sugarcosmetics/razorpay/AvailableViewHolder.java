/*
 * Row holder that keeps the generated AdapterAvailableBinding for its views, plus a Validator slot
 * that callers may fill later. The row's root view is taken from the binding.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import br.com.ilhasoft.support.validation.Validator;

import com.app.sugarcosmetics.binding.AdapterAvailableBinding;

import kotlin.jvm.internal.Intrinsics;

final public class AvailableViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setValidator is called; each later call replaces the previous Validator.
     */
    private Validator validator;
    private final AdapterAvailableBinding binding;

    public AvailableViewHolder(AdapterAvailableBinding adapterAvailableBinding) {
        super(adapterAvailableBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapterAvailableBinding, "adapterAvailableBinding");
        this.binding = adapterAvailableBinding;
    }

    public final AdapterAvailableBinding getBinding() {
        return this.binding;
    }

    public final Validator getValidator() {
        return this.validator;
    }

    public final void setValidator(Validator validator2) {
        this.validator = validator2;
    }
}
