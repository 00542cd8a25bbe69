/*
 * Wraps a row view with no binding or other state; RecyclerView.ViewHolder rejects a null view.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

final public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
