/*
 * Starts playback only if the view still holds this item's encoded id.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.model.FeedItem

fun playerReadyCheckCoroutine(video: FeedItem, v: VideoView) {
    if (video.encodedId == getEncodedId(v)) {
        triggerStartPlayback(v)
    }
}
