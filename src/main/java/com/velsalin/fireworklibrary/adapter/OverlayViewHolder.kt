/*
 * Sets up the item's views once, at construction. A non-zero textStyle is applied to the title.
 * For the BELOW position, the title is pinned to the bottom of its FrameLayout and the thumbnail
 * gets a bottom margin of fw_title_row_height, freeing that row for the title. Any other position
 * leaves the layout as inflated.
 */
package com.velsalin.fireworklibrary.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.model.Alignment
import com.velsalin.fireworklibrary.views.FireworkImageView

/**
 * A thumbnail item with its title drawn in the feed's text style, below the thumbnail or over it
 * (titlePosition).
 */
class OverlayViewHolder(itemView: View, textStyle: Int, titlePosition: Int, context: Context) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: FireworkImageView = itemView.findViewById(R.id.thumbnail)
    val titleView: TextView = itemView.findViewById(R.id.title)
    val adBadge: TextView? = itemView.findViewById(R.id.ad_badge)

    init {
        // 0 means no style, and the layout's own text appearance stays.
        if (textStyle != 0) TextViewCompat.setTextAppearance(titleView, textStyle)
        // Drawn over the thumbnail's bottom edge, or in its own row below it.
        if (titlePosition == Alignment.BELOW.value) {
            (titleView.layoutParams as? FrameLayout.LayoutParams)?.let {
                // If either view's parent is not a FrameLayout, the safe cast yields null and that
                // view is left unchanged.
                it.gravity = Gravity.BOTTOM
                // Assigning layoutParams again makes the view request a new layout with the
                // changed gravity.
                titleView.layoutParams = it
            }
            (thumbnail.layoutParams as? FrameLayout.LayoutParams)?.let {
                // Example: if fw_title_row_height resolves to 40px, the thumbnail ends 40px above
                // the item's bottom, where the bottom-aligned title sits.
                it.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.fw_title_row_height)
                thumbnail.layoutParams = it
            }
        }
    }
}
