/*
 * Field-less holder created by UpiAppsAdapter, whose bind code finds the name and icon views by
 * id.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class UpiViewHolder extends RecyclerView.ViewHolder {
    public UpiViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
