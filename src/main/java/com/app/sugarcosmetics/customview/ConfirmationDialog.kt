/*
 * A single dialog and its inflated view are held in object fields, so only one confirmation exists
 * at a time and each show closes the previous one. The button setters look for their buttons in
 * the view kept by the last show. They must therefore be called after show; before it, or after
 * dismiss, they do nothing.
 */
package com.app.sugarcosmetics.customview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

/**
 * A question with a positive and a negative button, shown one at a time: show() puts up the text,
 * then the two setters label and wire the buttons of the dialog on screen.
 */
object ConfirmationDialog {
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    interface OnButtonClickListener {
        fun onClick(view: View)
    }

    fun show(appCompatActivity: AppCompatActivity, message: String?) {
        // Any earlier dialog is closed first so that its view and buttons are not left behind.
        dismiss()
        val view = appCompatActivity.layoutInflater.inflate(R.layout.dialog_alert, null)
        view.findViewById<TextView>(R.id.textview_content).apply {
            text = message
            visibility = View.VISIBLE
        }
        rootView = view
        // The dialog cannot be cancelled, so back presses and taps outside leave it open. The
        // buttons do not close it themselves, so a button listener has to call dismiss.
        dialog = AlertDialog.Builder(appCompatActivity).setView(view).setCancelable(false).create().also { it.show() }
    }

    fun setPositiveButton(listener: OnButtonClickListener, title: String?) = setButton(R.id.btn_ok, listener, title)

    fun setNegativeButton(listener: OnButtonClickListener, title: String?) = setButton(R.id.btn_cancel, listener, title)

    private fun setButton(id: Int, listener: OnButtonClickListener, title: String?) {
        // Does nothing when no dialog view is kept.
        val button = rootView?.findViewById<Button>(id) ?: return
        button.text = title
        button.visibility = View.VISIBLE
        button.setOnClickListener { listener.onClick(it) }
    }

    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        // The fields are cleared even when the dialog had already gone, so later setters find
        // nothing.
        dialog = null
        rootView = null
    }
}
