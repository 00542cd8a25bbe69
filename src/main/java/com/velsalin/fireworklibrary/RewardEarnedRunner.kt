package com.velsalin.fireworklibrary

import com.velsalin.fireworkadsservice.model.AdObject

class RewardEarnedRunner(
    private val listener: FwSDK.AdLoadListener,
    private val adId: String,
    private val rewardType: String,
    private val reward: AdObject,
    private val result: kotlin.jvm.internal.Ref.IntRef
) {

    suspend fun run() {
        // The earned reward is reported through onAdLoaded, with result.element as the final argument.
        listener.onAdLoaded(adId, rewardType, reward, result.element)
    }

}
