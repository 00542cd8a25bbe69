/*
 * A typed wrapper with no fields of its own, so binding this row finds every view by id instead of
 * through cached references.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the offer's preferred net banking row (preferred_net_banking); the adapter looks its views up at bind time.
 */
public final class PreferredNetBankingHolder extends RecyclerView.ViewHolder {
    public PreferredNetBankingHolder(@NotNull View view)
    {
        super(view);
    }
}
