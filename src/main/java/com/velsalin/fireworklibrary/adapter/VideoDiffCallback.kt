/*
 * Items with the same id but unequal fields count as one item whose contents changed, so the list
 * rebinds it in place instead of removing and inserting it.
 */
package com.velsalin.fireworklibrary.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velsalin.fireworklibrary.model.FeedItem

/** Two feed items are the same video when their ids match. */
class VideoDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
}
