/*
 * Each instance keeps its own dialog and view. The companion remembers only the last instance
 * created by its own show, and setButton works on that one. A dialog built directly with the
 * constructor is never reached by setButton. Until setButton replaces it, the button's click only
 * closes the alert.
 */
package com.app.sugarcosmetics.customview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

/**
 * An alert with one message and one button that closes it. Callers either build one for an
 * activity (MessageDialog(activity).show(text)) or use the companion, whose setButton relabels the
 * button of the last dialog the companion showed and gives it a listener.
 */
class MessageDialog(private val appCompatActivity: AppCompatActivity) {
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    fun show(message: String?) {
        // Nothing is shown over a finishing activity, and rootView and dialog keep their earlier
        // values.
        if (appCompatActivity.isFinishing) return
        val view = appCompatActivity.layoutInflater.inflate(R.layout.dialog_alert_single_button, null)
        view.findViewById<TextView>(R.id.textview_content).text = message
        val button = view.findViewById<Button>(R.id.btn_dismiss)
        // The button shows the platform's OK text until setButton relabels it.
        button.setText(android.R.string.ok)
        // The builder's default leaves the dialog cancelable, so back also closes it without
        // calling any listener.
        val alert = AlertDialog.Builder(appCompatActivity).setView(view).create()
        button.setOnClickListener { alert.dismiss() }
        rootView = view
        dialog = alert
        alert.show()
    }

    fun showMessage(message: String?) = show(message)

    interface OnButtonClickListener {
        fun onClick(p0: View)
    }

    companion object {
        private var last: MessageDialog? = null

        fun show(appCompatActivity: AppCompatActivity, message: String?) {
            // The instance is kept even when its show returned early; setButton then finds no view
            // and does nothing.
            last = MessageDialog(appCompatActivity).also { it.show(message) }
        }

        /** The button closes the dialog, then calls the listener. */
        fun setButton(listener: OnButtonClickListener, title: String?) {
            val shown = last ?: return
            val button = shown.rootView?.findViewById<Button>(R.id.btn_dismiss) ?: return
            // A null title keeps the current label.
            if (title != null) button.text = title
            button.setOnClickListener {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog on a clear screen.
                shown.dialog?.dismiss()
                listener.onClick(it)
            }
        }
    }
}
