/*
 * Implements CartEventListener with empty handlers, so message and error callbacks are ignored.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.controller.CartEventListener

class NoOpCartListener : CartEventListener {
    override fun onMessageReceived(message: String) {}
    override fun onErrorReceived(message: String) {}
}
