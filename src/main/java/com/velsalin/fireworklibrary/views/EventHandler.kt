/*
 * Host callbacks whose methods all have defaults: the two notifications do nothing and onItemClick
 * returns false, so an implementer overrides only what it needs.
 */
package com.velsalin.fireworklibrary.views

/**
 * Told about a feed's items: a tap on the item at a position (onVisibilityChanged), whether the
 * host opens the video itself (onItemClick returns true) or leaves it to the library's player, and
 * the start of a video.
 */
interface EventHandler {
    fun onVisibilityChanged(position: Int) {
    }

    fun onItemClick(position: Int, feedId: Int): Boolean = false

    fun onPlayerStart(position: Int, title: String, id: String, videoDuration: Long) {
    }
}
