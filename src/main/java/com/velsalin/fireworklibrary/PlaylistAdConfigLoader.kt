/*
 * Serves a playlist's ad placements from adCache, fetching and storing them only when the id is
 * absent.
 */
package com.velsalin.fireworklibrary

internal suspend fun loadPlaylistAdConfig(id: String): AdPlacements {
    return if (adCache.containsKey(id)) {
        adCache[id] as AdPlacements
    } else {
        val adConfig = RemoteDataSource.fetchPlaylist(id)
        adCache.put(id, adConfig)
        adConfig
    }
}
