/*
 * After a one-second pause, reports the recycler view's impressions through the view, but only if
 * its thumbnail report job is still active.
 */
package com.velsalin.fireworklibrary.views

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

class ThumbnailReportDelay(private val view: VideoFeedView, private val recyclerView: RecyclerView) {
    suspend fun run() {
        delay(1000) // wait one second before checking the job
        // A null job counts as inactive.
        if (view.reportThumbnailJob?.isActive == true) {
            view.reportImpressions(recyclerView)
        }
    }
}
