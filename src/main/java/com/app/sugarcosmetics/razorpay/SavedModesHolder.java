package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the saved-cards group row (adapter_avail); the adapter looks its views up at bind time.
 */
public final class SavedModesHolder extends RecyclerView.ViewHolder {
    /**
     * A bare RecyclerView.ViewHolder subclass whose only job is to give the saved-cards group row
     * a type of its own.
     */
    public SavedModesHolder(@NotNull View view)
    {
        super(view);
    }
}
