/*
 * Runs a new ResumeSessionRunner on the IO dispatcher and returns its run() result.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resumeSessionCoroutine() = withContext(Dispatchers.IO) {
    return@withContext ResumeSessionRunner().run()
}
