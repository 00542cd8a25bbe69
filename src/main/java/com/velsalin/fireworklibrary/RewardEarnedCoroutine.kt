/*
 * Moves rewardPostCoroutine onto the IO dispatcher, passing the ad id, reward amount, caption, ad
 * object and load listener unchanged and returning its result.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworkadsservice.model.AdObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rewardEarnedCoroutine(adId: String, reward: Int, caption: String, ad: AdObject,
                                  callback: FwSDK.AdLoadListener) =
    withContext(Dispatchers.IO) {
        return@withContext rewardPostCoroutine(adId, reward, caption, ad, callback)
}
