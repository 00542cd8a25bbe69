/*
 * Waits one second, then reports impressions for the RecyclerView only while the feed view's
 * thumbnail-report job is still active.
 */
package com.velsalin.fireworklibrary.views

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

suspend fun reportThumbnailCoroutine(feedView: FeedView<*, *, *>, recyclerView: RecyclerView) {
    delay(1000)
    if (feedView.reportThumbnailJob?.isActive == true) {
        feedView.reportImpressions(recyclerView)
    }
}
