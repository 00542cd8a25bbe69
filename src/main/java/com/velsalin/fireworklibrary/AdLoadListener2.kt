/*
 * Passes an AdsManager load result to the optional callback. A null ad reports null and keeps this
 * listener registered; a real ad is wrapped as an AdModel and then detaches it.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworkadsservice.AdLoadedListener
import com.velsalin.fireworkadsservice.AdsManager
import com.velsalin.fireworkadsservice.model.AdObject
import com.velsalin.fireworklibrary.model.AdModel

class AdLoadListener2(val callback: FwSDK.AdResultCallback?): AdLoadedListener {
    override fun onAdLoaded(ad: AdObject?) {
        if (ad == null) {
            callback?.onResult(null)
        }
        else {
            callback?.onResult(ad.let { AdModel(it) })
            AdsManager.setAdLoadedListener(null)
        }
    }
}
