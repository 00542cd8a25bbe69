package com.app.sugarcosmetics.customview

import android.content.Context
import android.widget.Toast

/**
 * A short message at the bottom of the screen (payment gateway outcomes).
 */
class CustomToast(private val context: Context) {
    fun show(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
