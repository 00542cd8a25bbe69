/*
 * Each method ignores its arguments and returns at once, so calling any of them has no effect.
 */
package com.velsalin.fireworklibrary.views;

/**
 * Default no-op implementations of the VideoView.PlaybackListener methods.
 */
public abstract class VideoViewListenerDefaults {

	public static void onPlay(VideoView.PlaybackListener listener) {
	}

	public static void onSeek(VideoView.PlaybackListener listener, long playbackPositionMs) {
	}

	public static void onProgress(VideoView.PlaybackListener listener, long playbackPositionMs) {
	}
}
