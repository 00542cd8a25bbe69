/*
 * Returns ad placements for an app key from the cache shared in AdConfigFactory, fetching and
 * storing them only when that key has no entry.
 */
package com.velsalin.fireworklibrary

class AdConfigForAppRunner(private val appKey: String) {

    suspend fun run(): AdPlacements? {
        if (AdConfigFactory.adCache.containsKey(appKey)) {
            return AdConfigFactory.adCache[appKey]
        }
        val ad = RemoteDataSource.fetchChannel(appKey)
        AdConfigFactory.adCache[appKey] = ad
        return ad
    }

}
