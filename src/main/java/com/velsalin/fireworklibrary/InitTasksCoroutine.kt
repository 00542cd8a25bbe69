/*
 * Asks FwSDK to refresh its token when needed.
 */
package com.velsalin.fireworklibrary

fun initTasksCoroutine() {
   FwSDK.refreshTokenIfNeeded()
}
