/*
 * Adds a bottom gap to every RecyclerView item equal to the sixteen_dp dimension, truncated to
 * whole pixels, so rows sit apart vertically.
 */
package com.app.sugarcosmetics.loyalty.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
