/*
 * Fetches one ad's video data and hands it to the feed listener; a null result or missing listener
 * makes the view model try position + 1.
 */
package com.velsalin.fireworklibrary

internal suspend fun adQueueFetch(
    adTagUrl: String,
    viewModel: EmbedFeedViewModel,
    key: String,
    adQueue: ArrayList<AdTag>,
    position: Int
) {
    var adSuccess = false
    val adModel = FwSDK.fetchVideoData(adTagUrl)
    if (adModel != null && viewModel.feedListener != null) {
        viewModel.feedListener!!.onNext(adModel)
        adSuccess = true
    }
    // fail case
    if (!adSuccess) {
        viewModel.showAdAt(key, adQueue, position + 1)
    }
}
