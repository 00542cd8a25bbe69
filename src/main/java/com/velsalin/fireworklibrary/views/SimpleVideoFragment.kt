package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.databinding.VideoPlayerBinding

/**
 * A player page on the fitted layout (fw_playback_item_video_fit), the type its bindings hold as
 * their video state.
 */
abstract class SimpleVideoFragment : BaseVideoViewFragment<VideoPlayerBinding>()
