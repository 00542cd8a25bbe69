/*
 * Each show builds and shows a new short Toast. Earlier toasts are neither merged nor cancelled.
 */
package com.app.sugarcosmetics.customview

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** A short toast over the given activity. */
class CustomToast(private val appCompatActivity: AppCompatActivity) {
    fun show(message: String?) {
        Toast.makeText(appCompatActivity, message, Toast.LENGTH_SHORT).show()
    }
}
