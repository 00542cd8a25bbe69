/*
 * RecyclerView calls this during layout for each tag chip to size its outer margin.
 */
package com.app.sugarcosmetics.search.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Puts a gap after every tag chip but the last.
 */
class TagItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With three tags, last is 2, so positions 0 and 1 get a right gap and 2 gets none; an
        // empty or missing adapter gives -1, so no chip gets a gap.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = view.resources.getDimensionPixelSize(R.dimen.tag_spacing_home)
        }
    }
}
