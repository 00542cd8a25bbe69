/*
 * Gives each RecyclerView item a sixteen dp bottom offset, converted to pixels from the dimension
 * resource, so rows are spaced vertically while the other sides stay at zero.
 */
package com.app.sugarcosmetics.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * 16dp Bottom Margin Decoration.
 */
public final class SixteenDpBottomDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The default implementation zeroes outRect, so only the bottom is set below.
        super.getItemOffsets(outRect, view, parent, state);

        // Resolved to whole pixels from the view's own resources each time an item is measured.
        outRect.bottom = view.getResources()
                .getDimensionPixelSize(R.dimen.sixteen_dp);
    }
}
