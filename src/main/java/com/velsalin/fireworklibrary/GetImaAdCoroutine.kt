/*
 * Runs imaAdModelLoader on the IO dispatcher and waits for it; coroutineScope rethrows its failure
 * to the caller.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.AdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getImaAd(adId: String):AdModel? = coroutineScope {
    val ima = async(Dispatchers.IO) {
        return@async imaAdModelLoader(adId)
    }
    ima.await()
}
