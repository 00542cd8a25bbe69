/*
 * Loads fallback ad settings for a playlist feed and hands them to the embed view model.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.views.FeedMerger
import com.velsalin.fireworklibrary.views.PlaylistVideoFeed

class CheckFeedAdConfigLoader(
    private val feedView: FeedMerger,
    private val embedInstance: EmbedFeedViewModel
) {

    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // The cast throws unless feedView is a PlaylistVideoFeed, and an empty playlistId skips
        // the load and leaves the view model untouched.
        val playlistId = (feedView as PlaylistVideoFeed).playlistId
        if (playlistId.isNotEmpty()) {
            val ad = AdConfigFactory.fetchAdFallback(playlistId)
            embedInstance.setAdConfigOf(ad)
        }

    }

}
