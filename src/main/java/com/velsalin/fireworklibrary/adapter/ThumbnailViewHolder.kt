/*
 * Looks up the thumbnail, typed only as View so any view class fits, and the caption, once when
 * the holder is created.
 */
package com.velsalin.fireworklibrary.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R

/** An item of a custom item layout: a thumbnail view and a caption. */
class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: View = itemView.findViewById(R.id.thumbnail)
    val caption: TextView = itemView.findViewById(R.id.caption)
}
