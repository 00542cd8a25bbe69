/*
 * Passes an event name, an embed instance and a JSON payload to EventSender for tracking.
 */
package com.velsalin.fireworklibrary

import org.json.JSONObject

class ReportVisitorEventRunner(
    private val eventName: String,
    private val embedInstance: EmbedInstance,
    private val payload: JSONObject
) {

    suspend fun run() {
        EventSender.trackEvent(eventName, embedInstance, payload)
    }

}
