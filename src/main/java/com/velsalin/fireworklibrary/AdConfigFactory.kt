/*
 * Posts the ad-settings request with the SDK's app uid plus either a channel id or a playlist id,
 * on the IO dispatcher, and parses the response body into AdPlacements.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the ad placements configured for one channel or one playlist.
 */
object AdConfigFactory {

    suspend fun fetchAdAlt(channelId: String): AdPlacements? = fetch(mapOf("oauth_app_uid" to FwSDK.oauthAppUid, "channel_id" to channelId))

    suspend fun fetchAdFallback(playlistId: String): AdPlacements? = fetch(mapOf("oauth_app_uid" to FwSDK.oauthAppUid, "playlist_id" to playlistId))

    private suspend fun fetch(params: Map<String, String>): AdPlacements? = withContext(Dispatchers.IO) {
        // execute blocks until the response arrives, which is why this runs under Dispatchers.IO.
        // A missing body reaches parseAd as null.
        AdParser.parseAd(null, FwSDK.fireworkWebService.postAdSetting(params, FwSDK.headers).execute().body())
    }
}
