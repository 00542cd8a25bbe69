/*
 * Reports a named VAST pixel event with the SDK header map and blocks on execute.
 */
package com.velsalin.fireworklibrary

class ReportVastEventRunner(private val eventName: String) {

    suspend fun run() {
        FwSDK.pixelService
            .reportEvent(eventName, FwSDK.headerMap)
            .execute()
    }

}
