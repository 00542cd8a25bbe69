/*
 * Gives every item equal left and right offsets of 12dp, scaled by the screen density: 12px at
 * density 1.0, 36px at 3.0. Top and bottom offsets are left as they are.
 */
package com.app.sugarcosmetics.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Side margins for the shade picker's rows.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = (12 * view.resources.displayMetrics.density).toInt()
        outRect.left = side
        outRect.right = side
    }
}
