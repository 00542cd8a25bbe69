/*
 * Row holder that keeps the AdapterCardBinding of a card entry row; NumberFocusListener and
 * NumberFilterRunnable cast holders to this type to reach creditCardEdit, cvvEdit and
 * inputLayoutCvv.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.AdapterCardBinding;

import kotlin.jvm.internal.Intrinsics;

final public class CardViewHolder extends RecyclerView.ViewHolder {

    private final AdapterCardBinding binding;

    public CardViewHolder(AdapterCardBinding adapterCardBinding) {
        super(adapterCardBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapterCardBinding, "adapterCardBinding");
        this.binding = adapterCardBinding;
    }

    public final AdapterCardBinding getBinding() {
        return this.binding;
    }
}
