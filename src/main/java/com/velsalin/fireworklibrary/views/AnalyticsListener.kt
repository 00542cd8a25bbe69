/*
 * One-method callback receiving a LoadingState and a text message per feed event.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.model.LoadingState

/**
 * Told how a feed's loading goes, with the number of items shown.
 */
interface AnalyticsListener {
    fun onFeedEvent(event: LoadingState, message: String)
}
