package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.DiscoverFeedRepository
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Result2

class DiscoverFeed(id: Int) : FeedMerger<FeedItem>(id) {
    open val dataSource = DiscoverFeedRepository()

    override val feedType: FeedSourceType = FeedSourceType.DISCOVER
    /**
     * The page argument is ignored; every call queries the whole feed and merges the response into
     * this feed.
     */
    override suspend fun loadPage(page: Int): Result2<FeedItem> {
        val response = dataSource.queryFeed()
        return mergeFeed(response)
    }

}
