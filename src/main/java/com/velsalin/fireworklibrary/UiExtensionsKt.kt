/*
 * Adds two helpers: one for an Activity that hides the navigation bar in sticky immersive mode
 * under a black status bar, and one for a View that replaces its margins with a single top margin.
 */
package com.velsalin.fireworklibrary

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController

fun Activity.setImmersiveFullscreen() {
    // Nothing happens before Lollipop, where statusBarColor is not available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = window
        // Below R uses system UI flags; R and newer use the window insets controller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.statusBarColor = Color.BLACK
        } else {
            // With no insets controller the bars stay as they are, but the status bar still turns
            // black.
            window.insetsController?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            window.statusBarColor = Color.BLACK
        }
    }
}

fun View.setTopMargin(topMargin: Int) {
    // The cast throws unless layoutParams is a MarginLayoutParams, and left, right and bottom are
    // reset, so margins 8,8,8,8 with topMargin 24 become 0,24,0,0.
    val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, topMargin, 0, 0)
    // Assigning layoutParams again makes the view lay itself out with the new margin.
    layoutParams = params
}
