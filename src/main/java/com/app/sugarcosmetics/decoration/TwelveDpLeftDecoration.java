/*
 * Adds a twelve dp left offset to each item except the one at adapter position zero, so the first
 * item sits flush with the list start.
 */
package com.app.sugarcosmetics.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * 12dp Left Margin Decoration, skipped for the first item.
 */
public final class TwelveDpLeftDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The default implementation zeroes outRect, so position zero keeps a left offset of 0.
        super.getItemOffsets(outRect, view, parent, state);

        final int leftMargin = view.getResources()
                .getDimensionPixelSize(R.dimen.tweleve_dp);
        // A view with no adapter position yields NO_POSITION (-1), which is not zero, so that view
        // still gets the margin.
        final int currentPos = parent.getChildAdapterPosition(view);
        if (currentPos != 0) {
            outRect.left = leftMargin;
        }
    }
}
