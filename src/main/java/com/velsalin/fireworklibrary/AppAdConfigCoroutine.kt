/*
 * Builds the ad config query from the app UID, target platform and version, then awaits
 * fetchAppAdConfig on the Default dispatcher and returns its AdPlacements.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun appAdConfigCoroutine(
    appUid: String
): AdPlacements {
    return coroutineScope {
        val queryMap = HashMap<String, String>()
        queryMap.put("oauth_app_uid", appUid)
        queryMap.put("ad_target_platform", "android_sdk")
        queryMap.put("version", "3")
        async(Dispatchers.Default) {
            fetchAppAdConfig(queryMap)
        }.await()
    }
}
