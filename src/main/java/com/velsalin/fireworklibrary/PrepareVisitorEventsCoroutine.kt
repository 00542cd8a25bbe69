/*
 * Sends the visitor event map through FwSDK on the IO dispatcher and suspends until the call
 * returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareVisitorEventsCoroutine(visitorEvents: Map<String, String>) {
    withContext(Dispatchers.IO) {
        FwSDK.sendVisitorEvents(visitorEvents)
    }
}
