/*
 * Supplies the discover feed: each page load calls DiscoverFeedRepository.fetchFeed with the fixed
 * argument 20 and hands the result to the inherited mergeFeed.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.DiscoverFeedRepository
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Result2

class DiscoverFeed(id: Int) : FeedMerger(id) {
    open val dataSource = DiscoverFeedRepository()

    override fun getFeedType(): FeedSourceType = FeedSourceType.DISCOVER
    override suspend fun loadPage(page: Int): Result2<FeedItem> {
        val response = dataSource.fetchFeed(20)
        // The repository result is cast unchecked to Result2 of FeedItem before merging.
        @Suppress("UNCHECKED_CAST")
        return mergeFeed(response as Result2<FeedItem>)
    }

}
