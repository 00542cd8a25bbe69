/*
 * Adds a five_dp top inset to every list item except the one at adapter position 0, and leaves the
 * other sides to the base class.
 */
package com.app.sugarcosmetics.orderscreen;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) also gets the inset.
        if (count != 0) {
            outRect.top = (int)view.getResources().getDimension(R.dimen.five_dp);
        }

    }
}
