/*
 * Separates filter value rows: getItemOffsets reserves one pixel below each matching row, and
 * onDraw then fills that pixel with the app background colour. The two must agree on the id and on
 * the one-pixel height.
 */
package com.app.sugarcosmetics.collections

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Draws a one-pixel line under each row whose view id is [rowId] (the filter values list).
 */
class ChildItemDecoration(context: Context, private val rowId: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorAppBackGround) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.id == rowId) outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are walked, so rows scrolled off screen get no line until they
        // are shown.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.id == rowId) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
            }
        }
    }
}
