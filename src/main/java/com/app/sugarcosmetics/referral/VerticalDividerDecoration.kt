/*
 * Draws a divider drawable beneath each visible RecyclerView child except the last. All dividers
 * share one left and right edge, taken from the R.id.main view inside the first visible child.
 * They are drawn in onDrawOver, so they appear on top of the item content.
 */
package com.app.sugarcosmetics.referral

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class VerticalDividerDecoration(mContext: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration. The !! uses below assume the drawable resource resolves.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.drawable_vertical_line)
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft: Int
        val dividerRight: Int
        var dividerTop: Int
        var dividerBottom: Int
        // With no children, nothing is drawn. Every child is assumed to contain a view with id
        // R.id.main.
        val childView = parent.getChildAt(0)
        if (childView != null) {
            val mainView = childView.findViewById<View>(R.id.main)
            dividerLeft = mainView.left
            dividerRight = mainView.right
            val childCount = parent.childCount
            // Draw the divider below every child except the last one
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Example: child bottom 200, bottom margin 8 and intrinsic height 2 give a divider
                // from 208 to 210.
                dividerTop = child.bottom + params.bottomMargin
                dividerBottom = dividerTop + divider!!.intrinsicHeight
                divider!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider!!.draw(c)
            }
        }
    }

}
