/*
 * Fetches ads for FwSDK.oauthAppUid and stores the result in FwSDK.sdkListener.
 */
package com.velsalin.fireworklibrary

suspend fun getAdConfigForAppCoroutine() {
    val adList = AdRepository.fetchAd(FwSDK.oauthAppUid)
    FwSDK.sdkListener = adList
}
