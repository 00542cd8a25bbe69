/*
 * Adds a 20-pixel top gap above every payment list item except the first, at adapter position 0.
 */
package com.app.sugarcosmetics.paymentscreen;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position reports -1, so it also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = 20;
        }

    }
}
