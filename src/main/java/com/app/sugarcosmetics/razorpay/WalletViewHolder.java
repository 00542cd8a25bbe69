/*
 * Wraps one inflated wallet row and holds no view references, so each bind has to look the row's
 * views up by id again.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for one wallet of a wallet list (adapter_layout_wallet, adapter_layout_wallet_preferred); the adapter looks its views up at bind time.
 */
public final class WalletViewHolder extends RecyclerView.ViewHolder {
    public WalletViewHolder(@NotNull View view)
    {
        super(view);
    }
}
