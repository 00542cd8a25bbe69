/*
 * Suspends for two seconds, then stores a placeholder FeedItem as the SDK's pending video, with
 * the IMA ad tag as its original URL, and returns an AdModel marked as an IMA ad.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworkadsservice.model.AdObject
import com.velsalin.fireworklibrary.model.AdModel
import com.velsalin.fireworklibrary.model.FeedItem
import kotlinx.coroutines.delay

internal suspend fun imaAdModelLoader(adTagUrl: String?): AdModel? {
    delay(2000)
    // The null check runs after the delay, so a null tag still waits two seconds before returning
    // null.
    if(adTagUrl == null) return null
    FwSDK.setPendingVideo(
        video = FeedItem(
            id = "ima_interstitial",
            cloudflareCdnManifestUrl = "ima_interstitial",
            originalVideoUrl = adTagUrl,
            videoUrl = "ima_interstitial",
            caption = "",
            actionType = null,
            actionUrl = null
        )
    )
    return AdModel(
        adObject = AdObject.IMA_AD
    )
}
