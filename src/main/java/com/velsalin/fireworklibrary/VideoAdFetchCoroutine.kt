/*
 * Waits 500 ms, then asks fireworkService for an ad video sized to the screen's pixel width and
 * height. Without a context it returns and makes no callback. On a failed or empty response it
 * clears lastVideo and passes null to requestAdFor.
 */
package com.velsalin.fireworklibrary

internal suspend fun videoAdFetchCoroutine(
    adId: String?,
    placementId: String?,
    contentId: String?,
    callback: FwSDK.AdResultCallback
) {
    kotlinx.coroutines.delay(500)
    val ctx = FwSDK.context ?: return
    val dm = ctx.resources.displayMetrics

    // Any exception thrown while building or executing the call becomes a null response.
    val response = runCatching {
        FwSDK.fireworkService.createAdVideo(
            uid = FwSDK.oauthAppUid,
            requestBy = "android_sdk",
            advertiser = adId.orEmpty(),
            userId = placementId.orEmpty(),
            clipId = contentId.orEmpty(),
            width = dm.widthPixels,
            height = dm.heightPixels,
            headers = FwSDK.headers
        ).execute()
    }.getOrNull()

    val body = if (response?.isSuccessful == true) response.body() else null
    if (body != null) {
        // reading the items of a delivered body ends in a NullPointerException
        body.items
        throw NullPointerException()
    }
    FwSDK.lastVideo = null
    FwSDK.requestAdFor(callback, null)
}
