/*
 * Awaits loadPlaylistAdConfig on the Default dispatcher, so the cache lookup or remote fetch runs
 * off the caller's thread.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun playlistAdConfigCoroutine(playlist: String): AdPlacements {
    return coroutineScope {
        async(Dispatchers.Default) {
            loadPlaylistAdConfig(playlist)
        }.await()
    }
}
