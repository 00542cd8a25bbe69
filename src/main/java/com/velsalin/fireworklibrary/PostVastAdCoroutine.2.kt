/*
 * Posts a VAST ad request to the given url, then clears the last video and asks for an ad with the
 * callback.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.ItemList

class PostVastAdCoroutine(
    private val url: String,
    private val callback: FwSDK.AdResultCallback
) {

    suspend fun run() {
        // runCatching sends any exception from the blocking execute to the failure branch, so
        // network errors do not escape run.
        Result.runCatching { FwSDK.fireworkService.postVastAd(url).execute() }
            .onSuccess {
                if (it.isSuccessful) {
                    val r: ItemList? = it.body()
                    if (r != null) {
                        r.items
                    }
                }
                // These steps run whether or not the response succeeded, just as in the failure
                // branch below.
                FwSDK.setLastVideo(null)
                FwSDK.requestAdFor(callback, null)
            }
            .onFailure {
                FwSDK.setLastVideo(null)
                FwSDK.requestAdFor(callback, null)
            }
    }

}
