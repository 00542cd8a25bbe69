/*
 * Callback contract for player page bindings; only currentAd has a default, returning null, so an
 * implementer without ads overrides just the other four.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import com.velsalin.fireworklibrary.model.AdModel
import com.velsalin.fireworklibrary.model.FeedItem

/**
 * What a player page's bound views call: the detail card's call to action and close button, the
 * loading and share requests of the player, and the ad that currently plays (none while no ad
 * service runs).
 */
interface AdViewModel {
    fun onCallToAction(view: View, item: FeedItem?)

    fun onClose()

    fun showLoading()

    fun onShareRequested(v: View, video: FeedItem)

    fun currentAd(): AdModel? = null
}
