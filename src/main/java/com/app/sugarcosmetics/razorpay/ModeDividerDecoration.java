/*
 * The same vertical DividerItemDecoration as DividerDecoration, kept as a separate type; it draws
 * the theme's list divider under each item.
 */
package com.app.sugarcosmetics.razorpay;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between the saved cards of the saved payment modes row.
 */
public final class ModeDividerDecoration extends DividerItemDecoration {
    public ModeDividerDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
    }
}
