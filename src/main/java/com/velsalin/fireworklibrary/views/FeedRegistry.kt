/*
 * Keeps one feed object per integer ID in a process-wide map and returns it on later requests with
 * the same ID and matching parameters. Each public lookup first resolves the ID, where zero or
 * negative means a fresh View.generateViewId value. It then checks the cached entry's type and its
 * channel, playlist or group IDs. A mismatch builds a new feed that replaces the entry under that
 * ID, while getFeed only reads the map.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import com.velsalin.fireworklibrary.FeedSourceType

/**
 * Caches feed instances by ID and returns a cached instance when it still matches the request.
 * A cached feed can also be retrieved by its ID alone.
 */
object FeedRegistry {
    /**
     * Values are of mixed feed types, so each reader casts with as? and treats a wrong type like a
     * miss.
     */
    private val feedCache = HashMap<Int, Any>()

    private fun createChannelFeed(id: Int, channelId: String): ChannelVideoFeed {
        val feed = ChannelVideoFeed(id, channelId)
        feedCache[id] = feed
        return feed
    }

    private fun createDiscoverFeed(id: Int): DiscoverFeed {
        val feed = DiscoverFeed(id)
        feedCache[id] = feed
        return feed
    }

    private fun createGroupFeed(id: Int, groupId: String): PlaylistGroupFeed {
        val feed = PlaylistGroupFeed(id, groupId)
        feedCache[id] = feed
        return feed
    }

    private fun createPlaylistFeed(id: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        val feed = PlaylistVideoFeed(id, channelId, playlistId)
        feedCache[id] = feed
        return feed
    }

    /**
     * The return inside let leaves the function with the cached feed. Example: if ID 5 holds a
     * feed for channel a and channel b is asked for, a new feed is built and replaces it under 5.
     */
    private fun getOrCreateChannelFeed(id: Int, channelId: String): ChannelVideoFeed {
        return (feedCache[id] as? ChannelVideoFeed)?.let {
            if (it.channelId == channelId) {
                return it
            }
            createChannelFeed(id, channelId)
        } ?: createChannelFeed(id, channelId)
    }

    /**
     * A cached DiscoverFeed is reused with no further check, since it has no IDs to compare.
     */
    private fun getOrCreateDiscoverFeed(id: Int): FeedMerger {
        return (feedCache[id] as? DiscoverFeed) ?: createDiscoverFeed(id)
    }

    private fun getOrCreatePlaylistFeed(id: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        return (feedCache[id] as? PlaylistVideoFeed)?.let {
            if (it.channelId == channelId && it.playlistId == playlistId) {
                return it
            }
            createPlaylistFeed(id, channelId, playlistId)
        } ?: createPlaylistFeed(id, channelId, playlistId)
    }

    fun getPlaylistGroupFeed(feedId: Int, groupId: String?): PlaylistGroupFeed? {
        groupId ?: return null
        // A zero or negative ID is swapped for a newly generated one, so a new feed is created and
        // stored under it.
        val newFeedId = if (feedId <= 0) {
            View.generateViewId()
        } else {
            feedId
        }
        // The cached group feed is returned under this ID only if its group ID matches.
        return (feedCache[newFeedId] as? PlaylistGroupFeed)?.takeIf { it.groupId == groupId }
            ?: createGroupFeed(newFeedId, groupId)
    }

    /**
     * Returns null for an unknown ID or when the cached object is not a FeedMerger.
     */
    fun getFeed(feedId: Int): FeedMerger? {
        return feedCache[feedId] as? FeedMerger
    }

    /**
     * Returns null when the type is null, when a needed channel or playlist ID is missing, or for
     * any type other than DISCOVER, CHANNEL and PLAYLIST. PLAYLIST_GROUP is served by
     * getPlaylistGroupFeed instead.
     */
    fun getFeedFor(feedId: Int, feedType: FeedSourceType?, channelId: String?, playlistId: String?): FeedMerger? {
        val newFeedId = if (feedId <= 0) {
            View.generateViewId()
        } else {
            feedId
        }
        feedType ?: return null
        return when (feedType) {
            FeedSourceType.DISCOVER -> {
                getOrCreateDiscoverFeed(newFeedId)
            }
            FeedSourceType.CHANNEL -> {
                channelId?.let {
                    getOrCreateChannelFeed(newFeedId, it)
                } ?: return null
            }
            FeedSourceType.PLAYLIST -> {
                if (channelId != null && playlistId != null) {
                    getOrCreatePlaylistFeed(newFeedId, channelId, playlistId)
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }
}
