/*
 * Loads pages of playlists for one group: loadPage passes the group ID and page number to
 * PlaylistGroupLoader.loadNextPage, then applyFeed inspects the result. After a ContentLoadedState
 * result, the loader's name is copied into name and exposed as resolvedName. resolvedName stays
 * null until the first successful load.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.PlaylistGroupLoader
import com.velsalin.fireworklibrary.model.ContentLoadedState
import com.velsalin.fireworklibrary.model.PlaylistItem
import com.velsalin.fireworklibrary.model.Result2

class PlaylistGroupFeed(
    bufferSize: Int,
    val groupId: String,
): FeedBuffer<PlaylistItem>(bufferSize) {
    override fun getFeedType(): FeedSourceType = FeedSourceType.PLAYLIST_GROUP
    open val repository = PlaylistGroupLoader()
    private var name : String? = null
    val resolvedName
        get() = name

    override suspend fun loadPage(page: Int): Result2<PlaylistItem> {
        return fetchFeed(groupId, page)
    }

    private suspend fun fetchFeed(groupId: String, nextPage: Int): Result2<PlaylistItem> {
        val feed = repository.loadNextPage(groupId, nextPage)
        @Suppress("UNCHECKED_CAST")
        return applyFeed(feed as Result2<PlaylistItem>)
    }

    /**
     * Other result states pass through unchanged and leave name as it was.
     */
    open fun applyFeed(feed: Result2<PlaylistItem>): Result2<PlaylistItem> {
        if (feed is ContentLoadedState) {
            name = repository.name
            // the remaining values are read from the loader but not kept
            repository.creatorId
            repository.groupId
            repository.description
        }
        return feed
    }
}
