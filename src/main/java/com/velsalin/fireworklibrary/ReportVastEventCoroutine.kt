/*
 * Sends the named VAST event through FwSDK on the IO dispatcher and suspends until the call
 * returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportVastEventCoroutine(eventName: String) {
    withContext(Dispatchers.IO) {
        FwSDK.sendVastEvent(eventName)
    }
}
