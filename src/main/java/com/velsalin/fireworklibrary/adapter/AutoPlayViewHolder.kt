/*
 * Resolves, once, the thumbnail image, the VideoView used for in-place playback and an optional ad
 * badge. AutoPlayListener toggles the thumbnail around playback.
 */
package com.velsalin.fireworklibrary.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.views.FireworkImageView
import com.velsalin.fireworklibrary.views.VideoView

/** An item that plays its video in place while it is the feed's selected item. */
class AutoPlayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: FireworkImageView = itemView.findViewById(R.id.thumbnail)
    val autoPlayView: VideoView = itemView.findViewById(R.id.autoplay_view)
    /**
     * Nullable: a layout without an ad_badge view leaves it null.
     */
    val adBadge: TextView? = itemView.findViewById(R.id.ad_badge)
}
