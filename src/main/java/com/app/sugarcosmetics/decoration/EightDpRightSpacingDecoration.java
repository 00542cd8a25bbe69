/*
 * Gives each RecyclerView item an eight dp right offset, converted to pixels from the dimension
 * resource, while the top, left and bottom offsets stay at zero.
 */
package com.app.sugarcosmetics.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * 8dp Right Margin Decoration.
 */
public final class EightDpRightSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The default implementation zeroes outRect, so only the right side is set below.
        super.getItemOffsets(outRect, view, parent, state);

        // Resolved to whole pixels from the view's own resources each time an item is measured.
        outRect.right = view.getResources()
                .getDimensionPixelSize(R.dimen.eight_dp);
    }
}
