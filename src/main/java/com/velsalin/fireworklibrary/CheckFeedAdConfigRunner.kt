/*
 * Fetches ad settings for a channel feed and passes them to the embed view model.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.views.ChannelVideoFeed
import com.velsalin.fireworklibrary.views.FeedMerger

class CheckFeedAdConfigRunner(
    private val feedView: FeedMerger,
    private val embedInstance: EmbedFeedViewModel
) {

    suspend fun run() {
        // The cast throws unless feedView is a ChannelVideoFeed, and an empty channelId sets
        // nothing.
        val channelKey = (feedView as ChannelVideoFeed).channelId
        if (channelKey.isNotEmpty()) {
            val ad = AdConfigFactory.fetchAdAlt(channelKey)
            embedInstance.setAdConfigOf(ad)
        }
    }

}
