/*
 * Adds eight_dp of space below rows through the bottom offset alone.
 */
package com.app.sugarcosmetics.collections

import android.graphics.Rect
import com.app.sugarcosmetics.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the sort options apart; the row at [lastIndex] gets no space below it.
 */
class SortItemDecoration(private val lastIndex: Int?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION, as for a row being removed, gets no gap, and a null lastIndex gives every
        // row one. With four options and lastIndex 3, rows 0 to 2 get the gap.
        if (position != RecyclerView.NO_POSITION && position != lastIndex) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.eight_dp)
        }
    }
}
