/*
 * Runs the cached app ad-placement lookup inside the given scope on another dispatcher and
 * suspends the caller until its result is ready.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AdConfigForAppLoader(
    private val scope: CoroutineScope,
    private val appId: String
) {

    @Suppress("RedundantSuspendModifier")
    suspend fun run() = scope.async(Dispatchers.b()) {
        AdConfigForAppRunner(appId).run()
    }.await()

}
