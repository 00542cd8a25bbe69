/*
 * Fetches a channel's ad placements on the Default dispatcher, suspending the caller until the
 * result arrives or its exception propagates.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchChannelAdConfig(channel: String): AdPlacements {
    return coroutineScope {
        async(Dispatchers.Default) {
            RemoteDataSource.fetchChannelConfig(channel)
        }.await()
    }
}
