/*
 * Ties an AutoPlayViewHolder's thumbnail visibility to its VideoView's playback events: the
 * thumbnail is hidden on playing and shown again on stop or completion.
 */
package com.velsalin.fireworklibrary.adapter

import android.view.View
import com.velsalin.fireworklibrary.views.VideoView

/** Hides the thumbnail while the item's video plays and shows it again when playback ends. */
class AutoPlayListener(private val holder: AutoPlayViewHolder) : VideoView.PlaybackListener {
    override fun onDurationChanged(duration: Long) {
    }

    override fun onPositionChanged(position: Long) {
    }

    override fun onPlaying() {
        // INVISIBLE rather than GONE keeps the thumbnail's layout space, so the item does not
        // resize.
        holder.thumbnail.visibility = View.INVISIBLE
    }

    /**
     * On pause the thumbnail stays hidden.
     */
    override fun onPaused() {
    }

    override fun onStopped() {
        holder.thumbnail.visibility = View.VISIBLE
    }

    override fun onCompleted() {
        holder.thumbnail.visibility = View.VISIBLE
    }
}
