/*
 * Loads the item through the view's tracker, returning null when getTracker gives none.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.model.FeedItem

suspend fun loadVideoCoroutine(v: VideoView, item: FeedItem): Unit? {
    return (getTracker(v) ?: return null).loadVideo(item)
}
