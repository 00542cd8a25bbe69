/*
 * Sets each item's top, bottom and right insets from dimension resources. The right inset uses
 * dimen_twenty instead of ten_dp for one position, which the constructor works out from an item
 * count.
 */
package com.app.sugarcosmetics.orderscreen;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The position that gets the wider right inset, or null if none does. It is fixed at
     * construction.
     */
    private Integer offset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (offset != null && offset.intValue() == adapterPosition) {
            outRect.right = (int)view.getResources().getDimension(R.dimen.dimen_twenty);
        } else {
            outRect.right = (int)view.getResources().getDimension(R.dimen.ten_dp);
        }

        outRect.top = (int)view.getResources().getDimension(R.dimen.ten_dp);
        outRect.bottom = (int)view.getResources().getDimension(R.dimen.ten_dp);
    }

    public LastItemSpacingDecoration(Integer itemCount) {
        this.offset = itemCount;
        // The last index is the count minus one, so a count of 5 gives an offset of 4. A null
        // count leaves offset null, and every item then gets ten_dp.
        this.offset = itemCount == null ? null : itemCount.intValue() - 1;
    }
}
