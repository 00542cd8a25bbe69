/*
 * At most one Dialog is held in the object field, and each show hides the earlier one, so spinners
 * from different screens never stack. hide can be called any number of times and does nothing when
 * no spinner is held.
 */
package com.app.sugarcosmetics.customview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * One blocking spinner for the whole app: show() puts it over the given activity (replacing one
 * still shown) and hide() takes it away. It can't be cancelled by the user.
 */
object ProgressDialog {
    private var dialog: Dialog? = null

    fun show(appCompatActivity: AppCompatActivity) {
        hide()
        // Checked after hide, so the old spinner goes away even when this activity is finishing
        // and no new one is shown.
        if (appCompatActivity.isFinishing) return
        val progress = Dialog(appCompatActivity)
        progress.setContentView(ProgressBar(appCompatActivity))
        // The window is transparent so that only the spinner shows.
        progress.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progress.setCancelable(false)
        progress.show()
        dialog = progress
    }

    fun hide() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
