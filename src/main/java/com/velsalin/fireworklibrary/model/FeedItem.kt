package com.velsalin.fireworklibrary.model

/**
 * One video of a feed, as FeedResponseParser builds it from a GraphQL node (parameters in that
 * order).
 */
data class FeedItem(
    val cloudflareCdnManifestUrl: String? = null,
    val badge: String? = null,
    val videoUrl: String = "",
    val hlsUrl: String? = null,
    val engagementUrl: String? = null,
    val playlistId: String? = null,
    val id: String = "",
    val videoType: String? = null,
    val caption: String? = null,
    val variant: String? = null,
    val creator: CreatorInfo? = null,
    val webShareUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    var duration: Double = 0.0,
    val viewsCount: Int = 1,
    val thumbnailUrl: String? = null,
    val sharesCount: Int = 0,
    val title: String? = null,
    val revealType: String? = null,
    val actionType: String? = null,
    val actionTypeTranslation: String? = null,
    val actionUrl: String? = null,
    val trackUrl: String? = null,
    var autoPlay: Boolean = false,
    val posters: List<Poster>? = null,
    val hashtags: Array<String>? = null,
    val products: List<Product2>? = null
) {
    /** Player url fetched for this video (FetchPlayerUrlCoroutine). */
    var playerUrl: String? = null

    /** Set while a player shows this video. */
    var isPlaying: Boolean = false

    /** "frameless" for a video shown without a frame; cleared once it has been shown so. */
    var layoutType: String? = null

    /** Set once a player has let the video go. */
    var isPaused: Boolean = false
}
