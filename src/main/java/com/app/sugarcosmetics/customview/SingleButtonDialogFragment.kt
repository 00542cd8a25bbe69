/*
 * Shows one shared, non-cancelable message dialog with a single button. Callers may set the button
 * title and listener through showWithButton, then call show with the message. show adds the
 * companion's INSTANCE through a fragment transaction, and dismiss removes it the same way.
 * onCreateDialog reads the stored texts, so they must be set before show.
 */
package com.app.sugarcosmetics.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

class SingleButtonDialogFragment : DialogFragment(), View.OnClickListener{
    companion object {
        private var appCompatActivity: AppCompatActivity? = null
        val INSTANCE = SingleButtonDialogFragment()
        private var dismissListener: SingleButtonDialogFragment.OnDismissClickListener? = null
        private var contentText: String? = null
        private var buttonText: String? = null
        // Tag is taken from the companion object's class
        val TAG : String = SingleButtonDialogFragment.javaClass.name

        fun setAppCompatActivity(appCompatActivity: AppCompatActivity?) {
            this.appCompatActivity = appCompatActivity
        }

        fun setButtonText(text: String?) {
            this.buttonText = text
        }

        fun setContentText(text: String?) {
            this.contentText = text
        }

        /**
         * This only stores the title and listener; nothing appears until show is called.
         */
        fun showWithButton( clickListener: SingleButtonDialogFragment.OnDismissClickListener,  buttonOkTitle: String) {
            setButtonText(buttonOkTitle)
            dismissListener = clickListener
        }

        /**
         * INSTANCE is removed with a plain fragment transaction. Because commit is asynchronous,
         * the fragment stays added until the transaction runs.
         */
        fun dismiss(appCompatActivity: AppCompatActivity) {
            setAppCompatActivity(appCompatActivity)
            val fm = appCompatActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.remove(INSTANCE)
            ft.commit()
        }

        fun show(appCompatActivity: AppCompatActivity, content: String) {
            setContentText(content)
            setAppCompatActivity(appCompatActivity)

            val fm = appCompatActivity.supportFragmentManager
            // The message is stored before this check, so a call while the dialog is added changes
            // the field but not the text on screen.
            if (INSTANCE.isAdded) return
            val ft = fm.beginTransaction()
            ft.add(INSTANCE, TAG)
            ft.commit()
        }
    }

    interface OnDismissClickListener {
        fun onButtonClick(view: View)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_dismiss -> {
                // The click is only forwarded here; the dialog does not close unless the listener
                // removes it.
                dismissListener?.onButtonClick(view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Since it is not cancelable, the button's listener or dismiss is the way out.
        this.isCancelable = false
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity!!.layoutInflater
        val rootView = inflater.inflate(R.layout.dialog_alert_single_button, null)

        val builder = AlertDialog.Builder(requireActivity() as Context)

        // A null text keeps whatever the layout defines.
        if (contentText != null) {
            rootView.findViewById<TextView>(R.id.textview_content).setText(contentText) }

        if (buttonText != null) {
            rootView.findViewById<Button>(R.id.btn_dismiss).setText(buttonText)
        }

        rootView.findViewById<Button>(R.id.btn_dismiss).setOnClickListener(this)

        builder.setView(rootView)
        return builder.create()

    }

}
