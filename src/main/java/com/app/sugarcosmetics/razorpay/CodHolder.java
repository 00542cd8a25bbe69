/*
 * Adds nothing to RecyclerView.ViewHolder; it exists as its own type so the adapter can tell this
 * row apart from the other holders.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the cash on delivery row (adapter_cod); the adapter looks its views up at bind time.
 */
public final class CodHolder extends RecyclerView.ViewHolder {
    public CodHolder(@NotNull View view)
    {
        super(view);
    }
}
