/*
 * For every attached child but the first, paints a light gray rectangle 1px tall just above the
 * child's top edge, spanning the list's width inside its padding. No offset is reserved for it, so
 * it takes the pixel row right above each child.
 */
package com.app.sugarcosmetics.views.decorations

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line between the kit chooser's rows (none above the first).
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Starts at 1: the first attached child gets no line. After scrolling, that child is not
        // necessarily adapter position 0.
        for (i in 1 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            c.drawRect(
                parent.paddingLeft.toFloat(), (child.top - 1).toFloat(),
                (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint
            )
        }
    }
}
