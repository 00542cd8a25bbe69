package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the saved payment modes header (adapter_headers); the adapter looks its views up at bind time.
 */
public final class SavedHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * No fields beyond the base class; the header's views are reached by id from itemView whenever
     * the adapter binds it.
     */
    public SavedHeaderHolder(@NotNull View view)
    {
        super(view);
    }
}
