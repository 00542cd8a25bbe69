package com.app.sugarcosmetics.customview

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A question with a positive and a negative button (e.g. "move to Razorpay?"). The companion shows
 * one dialog at a time; setPositiveButton/setNegativeButton label the buttons of the dialog shown
 * last and give them listeners, which close it themselves through dismiss().
 */
object ConfirmationDialog {
    private var dialog: AlertDialog? = null

    interface OnButtonClickListener {
        fun onClick(view: View)
    }

    fun show(activity: Activity, message: String?) {
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .also { it.show() }
    }

    fun setPositiveButton(listener: OnButtonClickListener, title: String?) =
        setButton(DialogInterface.BUTTON_POSITIVE, listener, title)

    fun setNegativeButton(listener: OnButtonClickListener, title: String?) =
        setButton(DialogInterface.BUTTON_NEGATIVE, listener, title)

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun setButton(which: Int, listener: OnButtonClickListener, title: String?) {
        val button = dialog?.getButton(which) ?: return
        if (title != null) button.text = title
        button.setOnClickListener { listener.onClick(it) }
    }
}
