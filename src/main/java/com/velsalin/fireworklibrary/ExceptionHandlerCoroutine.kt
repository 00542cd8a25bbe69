/*
 * Clears FwSDK's playing flags on the main thread and suspends until that finishes.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exceptionHandlerCoroutine() {
    withContext(Dispatchers.Main) {
        FwSDK.clearPlayingFlags()
    }
}
