/*
 * Computes a bottom offset for each child and reads the gap from resources on every call. The last
 * adapter position gets no gap, and neither does a view with no adapter position or a list with no
 * adapter. With five items, positions 0 to 3 get the gap and position 4 does not.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Adds eight_dp below every item but the last, so rows of a vertical list sit one gap apart.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        }
    }
}
