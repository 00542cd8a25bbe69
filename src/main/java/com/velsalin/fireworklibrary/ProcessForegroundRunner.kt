/*
 * Sends the system:activate_app event through FwSDK with no extra arguments.
 */
package com.velsalin.fireworklibrary

class ProcessForegroundRunner {

    suspend fun run() {
        FwSDK.sendFwEvent("system:activate_app", null, null)
    }

}
