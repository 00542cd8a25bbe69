/*
 * Resolves the ten_dp gap once at construction and compares each child's adapter position with the
 * item count of the current layout pass. With four rows, rows 0 to 2 get the gap. An empty list
 * gives a limit of -1, so no row does.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Spaces the rows of section one of the account menu: ten_dp below each row but the last.
 */
public final class SectionOneItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SectionOneItemDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
