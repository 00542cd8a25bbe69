/*
 * Field-less holder created by both bank adapters, whose bind code finds child views by id each
 * time.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NetBankingViewHolder extends RecyclerView.ViewHolder {
    public NetBankingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
