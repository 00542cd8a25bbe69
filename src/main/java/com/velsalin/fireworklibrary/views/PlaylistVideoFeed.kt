/*
 * Loads pages of one channel playlist: loadPage forwards the stored channel and playlist IDs with
 * the page number to ChannelPlaylistFeedRepository.fetchFeed. The result goes to the inherited
 * mergeFeed. FeedRegistry reuses an instance only while both IDs match.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelPlaylistFeedRepository
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Result2

class PlaylistVideoFeed(
    id: Int,
    val channelId: String,
    val playlistId: String
): FeedMerger(id) {
    override fun getFeedType(): FeedSourceType = FeedSourceType.PLAYLIST
    open val repository = ChannelPlaylistFeedRepository()
    override suspend fun loadPage(page: Int): Result2<FeedItem> {
        return loadPage(channelId, playlistId, page)
    }

    private suspend fun loadPage(channelId: String, playlistId: String, nextPageId: Int): Result2<FeedItem> {
        val response = repository.fetchFeed(channelId, playlistId, nextPageId)
        @Suppress("UNCHECKED_CAST")
        return mergeFeed(response as Result2<FeedItem>)
    }
}
