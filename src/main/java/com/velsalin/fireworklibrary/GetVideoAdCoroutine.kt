/*
 * Evaluates VideoAdFetchCoroutine on the IO dispatcher with the given ids and callback, returning
 * its result.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getVideoAd(
    adId: String,
    sourceId: String,
    contentId: String,
    callback: FwSDK.AdResultCallback,
    ) = withContext(Dispatchers.IO) {
    return@withContext VideoAdFetchCoroutine(adId, sourceId, contentId, callback)
}
