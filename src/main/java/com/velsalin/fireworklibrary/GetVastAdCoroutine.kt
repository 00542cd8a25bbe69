/*
 * Evaluates VastAdFetch on the IO dispatcher and returns its result; the redirect count passes
 * through unchanged.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getVastAd(vastUrl: String, callback: FwSDK.AdResultCallback, redirectCount: Int) = withContext(Dispatchers.IO) {
       return@withContext VastAdFetch(vastUrl, callback, redirectCount)
}
