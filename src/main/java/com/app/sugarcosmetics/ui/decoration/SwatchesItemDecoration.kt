/*
 * Sets a 4dp top offset on every item and a 16dp bottom offset on the item at lastIndex, both
 * converted to pixels with the display density.
 */
package com.app.sugarcosmetics.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the shade picker's swatch rows: a gap above every row and, below the row at [lastIndex],
 * a wider gap so the last shade clears the buttons.
 */
class SwatchesItemDecoration(private val lastIndex: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        outRect.top = (4 * density).toInt()
        // The caller must keep lastIndex equal to the adapter's final position. At density 2.0
        // this gap is 32px.
        if (position == lastIndex) outRect.bottom = (16 * density).toInt()
    }
}
