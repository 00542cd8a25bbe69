/*
 * Runs a ReportVisitorEventRunner for the event, view model and JSON payload on the IO dispatcher,
 * returning whatever run() returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun reportVisitorEventCoroutine(eventName: String, viewModel: EmbedFeedViewModel, payload: JSONObject) =
    withContext(Dispatchers.IO) {
        return@withContext ReportVisitorEventRunner(eventName, viewModel, payload).run()
    }
