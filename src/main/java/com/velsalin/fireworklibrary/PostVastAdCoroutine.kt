/*
 * Makes the VAST ad request for the given URL on the IO dispatcher and passes the callback along
 * unchanged.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postVastAdCoroutine(url: String, callback: FwSDK.AdResultCallback) {
    withContext(Dispatchers.IO) {
        FwSDK.requestVastAd(url, callback)
    }
}
