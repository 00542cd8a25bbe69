/*
 * Blocks the calling thread until foregroundSessionCoroutine has finished.
 */
package com.velsalin.fireworklibrary

fun foregroundLaunchCoroutine() {
    kotlinx.coroutines.runBlocking { foregroundSessionCoroutine() }
}
