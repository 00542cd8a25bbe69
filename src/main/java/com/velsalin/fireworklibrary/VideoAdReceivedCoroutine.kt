/*
 * Runs videoAdReceivedCallback on the Main dispatcher, so it executes on the Android main thread
 * even when called from IO work.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.AdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun videoAdReceivedCoroutine(listener: FwSDK.AdResultCallback, adModel: AdModel)
    = withContext(Dispatchers.Main) {
    return@withContext videoAdReceivedCallback(listener, adModel)
    }
