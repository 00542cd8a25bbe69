/*
 * Pads every RecyclerView item on the top, left and right by the sixteen_dp dimension, truncated
 * to whole pixels. The bottom keeps the zero the super call sets, so stacked items are separated
 * only by the top gap.
 */
package com.app.sugarcosmetics.loyalty.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class TopHorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.top = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        rect.left = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        rect.right = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
