/*
 * Sends the session:session_resume event through FwSDK with no extra arguments.
 */
package com.velsalin.fireworklibrary

class ResumeSessionRunner {

    suspend fun run() {
        FwSDK.sendFwEvent("session:session_resume", null, null)
    }

}
