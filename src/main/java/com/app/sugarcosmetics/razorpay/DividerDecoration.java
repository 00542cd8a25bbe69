/*
 * Fixes the orientation to vertical, so a line is drawn under each item using the theme's default
 * list divider drawable.
 */
package com.app.sugarcosmetics.razorpay;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between the banks or wallets listed inside an expanded method row.
 */
public final class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
    }
}
