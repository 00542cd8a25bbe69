/*
 * Serves channel ad placements from the shared cache and fetches them remotely on a miss.
 */
package com.velsalin.fireworklibrary

class AdConfigForChannelRunner(private val channelKey: String) {

    suspend fun run(): AdPlacements? {
        // The hit test uses containsKey, so any stored entry, a null included, is returned without
        // a new fetch.
        if (AdConfigFactory.adCache.containsKey(channelKey)) {
            return AdConfigFactory.adCache[channelKey]
        }
        val ad = RemoteDataSource.fetchVideo(channelKey)
        AdConfigFactory.adCache[channelKey] = ad
        return ad
    }

}
