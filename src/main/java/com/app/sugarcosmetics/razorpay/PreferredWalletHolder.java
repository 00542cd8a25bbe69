/*
 * Keeps no view references and adds no behaviour; the distinct type only lets the adapter
 * recognise the preferred wallet row.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the offer's preferred wallet row (adapter_preferred_wallet); the adapter looks its views up at bind time.
 */
public final class PreferredWalletHolder extends RecyclerView.ViewHolder {
    public PreferredWalletHolder(@NotNull View view)
    {
        super(view);
    }
}
