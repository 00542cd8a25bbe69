/*
 * Builds the playlist ad-config query from the playlist id, platform "android_sdk" and version
 * "3", then runs the blocking fetch on the Default dispatcher and suspends the caller until it
 * returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.adConfigPlaylistLoader(playlistId: String): AdPlacements {
    val playlistQuery = hashMapOf<String,String>().apply {
        this["playlist_id"] = playlistId
        this["ad_target_platform"] =
            "android_sdk"
        this["version"] = "3"
    }

    return async(Dispatchers.Default) {
        adConfigPlaylistFetch(playlistQuery)
    }.await()
}
