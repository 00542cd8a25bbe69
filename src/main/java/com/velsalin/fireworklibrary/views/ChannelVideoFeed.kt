/*
 * Loads one channel's pages through ChannelPersonalizedFeedRepository and hands each result to the
 * inherited mergeFeed, reporting its source type as CHANNEL.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelPersonalizedFeedRepository
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Result2

/**
 * The personalised feed of one channel, merged page by page.
 */
class ChannelVideoFeed(
    id: Int,
    val channelId: String
): FeedMerger(id) {
    override fun getFeedType(): FeedSourceType = FeedSourceType.CHANNEL
    open val repository = ChannelPersonalizedFeedRepository()

    override suspend fun loadPage(page: Int): Result2<FeedItem> {
        val response = repository.fetchFeed(channelId, page)
        // The repository result is cast unchecked; generics are erased, so a wrong element type
        // only fails later, where items are read.
        @Suppress("UNCHECKED_CAST")
        return mergeFeed(response as Result2<FeedItem>)
    }
}
