/*
 * Runs the blocking feed request on the IO dispatcher and suspends until its parsed result is
 * ready.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun createFeedRequestCoroutine(repo: GraphQlPager<*>, baseUrl: String): Result2<*> =
    kotlinx.coroutines.coroutineScope {
        async(Dispatchers.IO) { feedRequestCoroutine(repo, baseUrl) }.await()
    }
