package com.velsalin.fireworklibrary

/**
 * Requests player ads for the given ad tag URL, if there is one.
 */
internal fun adQueueCallback(
    adTagUrl: String?,
    viewModel: EmbedFeedViewModel,
    key: String,
    adQueue: ArrayList<AdTag>,
    position: Int
) {
    // A null tag URL requests nothing, so UrlChainCallback is never created.
    adTagUrl?.let {
        FwSDK.requestPlayerAds(
            it,
            UrlChainCallback(
                viewModel,
                key,
                adQueue,
                position
            ),
            5
        )
    }
}
