/*
 * Runs FwSDK's foreground processing on the IO dispatcher and suspends until it returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processAppForegroundedCoroutine() {
    withContext(Dispatchers.IO) {
        FwSDK.processForeground()
    }
}
