package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.model.FeedItem

/**
 * Runs the helper's reporting preparation for a feed item.
 */
class PrepareReportingTask(private val helper: EventReportingHelper, private val feedItem: FeedItem) {
    /**
     * The item's video is prepared with the helper's current session.
     */
    fun run() {
        helper.prepare(feedItem.video, helper.sessionOf())
    }
}
