/*
 * Asks FwSDK for the player URL of one feed item, using the host view model's feed, channel and
 * playlist ids, and stores the JSON "url" field on the item.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.model.FeedItem
import org.json.JSONObject

fun fetchPlayerUrlCoroutine(video: FeedItem, hostInstance: EmbedFeedViewModel) {
    val result = FwSDK.getPlayerUrl(
        video.id,
        hostInstance.getFeedId(),
        hostInstance.getContext(),
        hostInstance.channelId,
        hostInstance.playlistId,
    )
    // A null response leaves the item's playerUrl unchanged.
    result ?: return
    video.playerUrl = JSONObject(result).optString("url")
}
