/*
 * Forwards a map of visitor event fields to EventSender for sending.
 */
package com.velsalin.fireworklibrary

class PrepareVisitorEventsRunner(
    private val visitorEvents: Map<String, String>
) {

    suspend fun run() {
        EventSender.sendEvent(visitorEvents)
    }

}
