/*
 * Runs session start-up in a fixed order, each step awaited before the next: the auth code on IO,
 * continuing the session on the main thread, then the init tasks back on IO.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initializeCoroutine(authCode: String, context: Context) {
    withContext(Dispatchers.IO) {
        FwSDK.getAuthCode(authCode)
    }

    withContext(Dispatchers.Main) {
        FwSDK.continueSession()
    }

    withContext(Dispatchers.IO) {
        FwSDK.initTasks()
    }
}
