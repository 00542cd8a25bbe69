package com.velsalin.fireworklibrary

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup

fun Activity.setImmersiveFullscreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = window
        // Runs only from Lollipop up to below R; on R and newer nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.statusBarColor = Color.BLACK
        }
    }
}

fun View.setTopMargin(topMargin: Int) {
    // Throws unless layoutParams is MarginLayoutParams; left, right and bottom margins become
    // zero.
    val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, topMargin, 0, 0)
    layoutParams = params
}
