/*
 * Reserves a 1px gap below every item except the one at lastIndex in getItemOffsets. onDraw then
 * paints a light gray 1px rectangle into exactly that gap, spanning the list's width inside its
 * padding.
 */
package com.app.sugarcosmetics.ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The kit slot's text-only shade list: a thin line under every row but the one at [lastIndex].
 */
class ShadeItemDecoration(private val lastIndex: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1), which differs from lastIndex, so it still
        // gets the gap.
        if (parent.getChildAdapterPosition(view) != lastIndex) outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Only attached children are visited. The child at lastIndex is skipped, matching its
            // missing offset.
            if (parent.getChildAdapterPosition(child) == lastIndex) continue
            c.drawRect(
                parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + 1).toFloat(), paint
            )
        }
    }
}
