/*
 * Gives every item an 8dp top offset and the item at lastIndex a 16dp bottom offset, each scaled
 * by the display density; at 3.0 these are 24px and 48px.
 */
package com.app.sugarcosmetics.views.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the kit chooser's rows: a gap above each and a wider one under the row at [lastIndex].
 */
class SpacingItemDecoration(private val lastIndex: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        outRect.top = (8 * density).toInt()
        // A view not yet bound to a position reports -1, which never equals a valid lastIndex.
        if (parent.getChildAdapterPosition(view) == lastIndex) outRect.bottom = (16 * density).toInt()
    }
}
