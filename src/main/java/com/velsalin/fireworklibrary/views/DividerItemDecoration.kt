/*
 * Draws the divider drawable below each child currently attached to the RecyclerView, spanning the
 * parent's width inside its start and end padding; a null divider draws nothing.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart
        val right = parent.width - parent.paddingEnd

        parent.children.forEach { child ->
            divider ?: return@forEach

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
