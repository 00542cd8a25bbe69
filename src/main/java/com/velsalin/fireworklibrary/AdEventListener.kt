/*
 * Bridges reward-ad events from AdsManager into the SDK: a loaded ad reaches the optional callback
 * as an AdModel, or as null. Dismiss, close and reward each detach the global reward listener, so
 * only a load leaves it registered.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworkadsservice.AdRewardListener
import com.velsalin.fireworkadsservice.AdsManager
import com.velsalin.fireworkadsservice.model.AdObject
import com.velsalin.fireworklibrary.model.AdModel
import java.util.UUID

class AdEventListener(val callback: FwSDK.AdResultCallback?): AdRewardListener {

    override fun onAdLoaded(ad: AdObject?) {
        callback?.onResult(ad?.let { AdModel(it) })
    }

    override fun onAdDismissed() {
        FwSDK.config.onAdFinished()
        AdsManager.setAdRewardListener(null)
    }

    override fun onAdClosed() {
        FwSDK.config.onAdFinished()
        AdsManager.setAdRewardListener(null)
    }

    override fun onRewardEarned(amount: Int, type: String) {
        Log.v("AdLog", " Reward received : $amount ")
        // The reward id is a fresh random UUID, not the id of the ad that was shown.
        val adId = UUID.randomUUID().toString()
        FwSDK.notifyAdLoaded(adId, null, AdObject.REWARDED_AD, amount)
        AdsManager.setAdRewardListener(null)
    }
}
