/*
 * Pads every RecyclerView item on the left and right by the sixteen_dp dimension, truncated to
 * whole pixels. Top and bottom keep the zero offsets the super call sets.
 */
package com.app.sugarcosmetics.loyalty.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.left = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        rect.right = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
