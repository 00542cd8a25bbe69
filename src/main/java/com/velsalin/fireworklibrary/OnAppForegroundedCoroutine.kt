/*
 * Runs FwSDK's foreground launch work on the IO dispatcher and suspends until it returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onAppForegroundedCoroutine() {
    withContext(Dispatchers.IO) {
        FwSDK.appForegroundedLaunch()
    }
}
