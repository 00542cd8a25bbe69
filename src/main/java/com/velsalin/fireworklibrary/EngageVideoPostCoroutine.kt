/*
 * Suspends while engageVideoPost runs on the IO dispatcher, returns when that call finishes, and
 * passes any exception it throws to the caller.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.network.VideoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun engageVideoPostCoroutine(tracker: VideoApi, videoId: String, payload: JSONObject) {
    withContext(Dispatchers.IO) { engageVideoPost(tracker, videoId, payload) }
}
