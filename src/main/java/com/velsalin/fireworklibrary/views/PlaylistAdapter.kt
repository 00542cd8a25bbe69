/*
 * Binds PlaylistItem rows into OverlayViewHolder cells of the shared video item layout; DiffUtil
 * matches rows by id and redraws them when equals differs.
 */
package com.velsalin.fireworklibrary.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapter.BaseFeedAdapter
import com.velsalin.fireworklibrary.adapter.OverlayViewHolder
import com.velsalin.fireworklibrary.model.PlaylistItem

/**
 * The playlists of a playlist group: a thumbnail with the playlist's name. A tap reports the
 * item's position to the event handler.
 */
class PlaylistAdapter(
    eventHandler: EventHandler,
    private val viewModel: PlaylistGroupFeedViewModel,
    embedInstance: EmbedFeedViewModel?
) : BaseFeedAdapter<PlaylistItem>(eventHandler, viewModel, embedInstance, PlaylistDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fw_video_item, parent, false)
        // Page number and page count are read from the view model when the holder is created, not
        // on each bind.
        return OverlayViewHolder(itemView, viewModel.currentPage, viewModel.pageCount, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Any other holder type is left unbound.
        if (holder is OverlayViewHolder) {
            holder.thumbnail.setImageUrl(item.thumbnailUrl)
            holder.titleView.text = item.name
            // The tag is rewritten on every bind, since a recycled view may now show another
            // position.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(clickListener)
        }
    }

    private class PlaylistDiffCallback : DiffUtil.ItemCallback<PlaylistItem>() {
        override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem) = oldItem.id == newItem.id

        /**
         * Uses PlaylistItem.equals, so any changed field redraws the row.
         */
        override fun areContentsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem) = oldItem == newItem
    }
}
