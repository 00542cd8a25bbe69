/*
 * Builds the channel ad-config query from the channel id, platform "android_sdk" and version "3",
 * then runs the blocking fetch on the Default dispatcher and suspends until it finishes.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.adConfigChannelLoader(channelId: String): AdPlacements {
    val channelQuery = hashMapOf<String,String>().apply {
        this["channel_id"] = channelId
        this["ad_target_platform"] =
            "android_sdk"
        this["version"] = "3"
    }

    return async(Dispatchers.Default) {
        adConfigChannelFetch(channelQuery)
    }.await()

}
