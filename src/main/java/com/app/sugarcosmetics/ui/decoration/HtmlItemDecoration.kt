/*
 * Adds 8dp of bottom offset under every item, converted to pixels with the screen density; at
 * density 2.0 that is 16px.
 */
package com.app.sugarcosmetics.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space below each description section of the product page. */
class HtmlItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
