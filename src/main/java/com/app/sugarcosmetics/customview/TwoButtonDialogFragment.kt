/*
 * Shows one shared, non-cancelable dialog with a message and up to two buttons. The listener
 * setters store each button's listener and optional title in the companion. show2, reached through
 * several aliases, stores the message and shows the single INSTANCE when it is neither visible nor
 * added. onCreateDialog then fills the message, shows each button only if its listener exists,
 * falls back to string resources for a null title, and logs a cart login prompt event. Stored
 * listeners and titles stay in the companion until replaced, so they carry over to later showings.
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
import com.app.sugarcosmetics.firebase.AppEventTracker

class TwoButtonDialogFragment : DialogFragment(), View.OnClickListener{
    companion object {
        private var okButtonText: String? = ""
        private var contentText: String? = ""
        private var appCompatActivity: AppCompatActivity? = null
        val INSTANCE = TwoButtonDialogFragment()
        private var okListener: TwoButtonDialogFragment.OnButtonClickListener? = null
        private var cancelListener: TwoButtonDialogFragment.OnButtonClickListener? = null;
        private var cancelButtonText: String? = null
        // Tag is taken from the companion object's class
        val TAG : String = TwoButtonDialogFragment.javaClass.name

        /**
         * A null title, which is the default, makes the cancel button use R.string.title_cancel
         * when the dialog is built.
         */
        fun showWithCancelButton(clickListener: TwoButtonDialogFragment.OnButtonClickListener, cancelButtonTitle: String? = null) {
            cancelListener = clickListener
            cancelButtonText = cancelButtonTitle
        }

        /**
         * As with cancel, a null title falls back to R.string.title_ok.
         */
        fun showWithOkButton(clickListener: TwoButtonDialogFragment.OnButtonClickListener, okButtonTitle: String? = null) {
            okListener = clickListener
            okButtonText = okButtonTitle
        }

        fun dismiss() {
            INSTANCE.dismiss()
        }

        // The callers' other names for the four members above.
        fun dismissDialog() = dismiss()
        fun cancel() = dismiss()
        /**
         * These single-argument aliases pass no title, so calling one resets any title stored
         * earlier. setPositiveButton and setNegativeButton pass one through.
         */
        fun setOkListener(l: OnButtonClickListener) = showWithOkButton(l)
        fun setOnPositiveClick(l: OnButtonClickListener) = showWithOkButton(l)
        fun setPositiveAction(l: OnButtonClickListener) = showWithOkButton(l)
        fun showWithOkListener(l: OnButtonClickListener) = showWithOkButton(l)
        fun showWithOkButtonListener(l: OnButtonClickListener) = showWithOkButton(l)
        fun setPositiveButton(l: OnButtonClickListener, title: String? = null) = showWithOkButton(l, title)
        fun setCancelListener(l: OnButtonClickListener) = showWithCancelButton(l)
        fun setOnNegativeClick(l: OnButtonClickListener) = showWithCancelButton(l)
        fun setNegativeAction(l: OnButtonClickListener) = showWithCancelButton(l)
        fun showWithCancelListener(l: OnButtonClickListener) = showWithCancelButton(l)
        fun showWithCancelButtonListener(l: OnButtonClickListener) = showWithCancelButton(l)
        fun showWithDismissListener(l: OnButtonClickListener) = showWithCancelButton(l)
        fun setNegativeButton(l: OnButtonClickListener, title: String? = null) = showWithCancelButton(l, title)
        /**
         * The four show aliases differ only in name, and all of them end in show2.
         */
        fun show(appCompatActivity: AppCompatActivity, content: String) = show2(appCompatActivity, content)
        fun showDialog(appCompatActivity: AppCompatActivity, content: String) = show2(appCompatActivity, content)
        fun showStatic(appCompatActivity: AppCompatActivity, content: String) = show2(appCompatActivity, content)
        fun showLoginPrompt(appCompatActivity: AppCompatActivity, content: String) = show2(appCompatActivity, content)

        fun show2(appCompatActivity: AppCompatActivity, title_content: String) {
            contentText = title_content
            TwoButtonDialogFragment.appCompatActivity = appCompatActivity

            // show runs only if INSTANCE is neither visible nor added, so a second call while the
            // dialog is up only replaces contentText.
            if (!INSTANCE.isVisible) {
                if (!INSTANCE.isAdded) {
                    INSTANCE.show(appCompatActivity.getSupportFragmentManager(), TAG)
                }
            }
        }

    }
    private var rootView: View? = null

    /**
     * This is declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnButtonClickListener {
        fun onButtonClick(view: View)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                okListener?.onButtonClick(view)
            }
            R.id.btn_cancel -> {
                cancelListener?.onButtonClick(view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps don't close it; the buttons' listeners or dismiss must do
        // so.
        this.isCancelable = false
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity!!.layoutInflater
        rootView = inflater.inflate(R.layout.dialog_alert, null)

        rootView?.findViewById<TextView>(R.id.textview_content)?.text = contentText
        // The message view is forced visible even when contentText is empty.
        rootView?.findViewById<TextView>(R.id.textview_content)?.visibility = View.VISIBLE

        // The button setup works through rootView, so it must follow the inflation above.
        updateOkButton(okListener)
        updateCancelButton(cancelListener)

        // The builder uses the activity the fragment is currently attached to.
        val builder = AlertDialog.Builder(requireActivity() as Context)
        builder.setView(rootView)
        // This event is logged every time the dialog is created, whatever the message says.
        AppEventTracker.logCartLoginPrompt(activity as AppCompatActivity)
        return builder.create()
    }

    private fun updateCancelButton(listener: TwoButtonDialogFragment.OnButtonClickListener?) {
        if (listener != null) {
            rootView?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)

            if (cancelButtonText != null) {
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text  = cancelButtonText
            } else {
                // The fallback title comes from the activity stored by show2. With no activity
                // stored, the button text is set to null.
                val cancelButtontitle = appCompatActivity?.resources?.getString(R.string.title_cancel)
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text  = cancelButtontitle
            }

            rootView?.findViewById<Button>(R.id.btn_cancel)?.visibility = View.VISIBLE

        } else {
            // Without a listener the button is removed from the layout, so a dialog can show one
            // button or none.
            rootView?.findViewById<Button>(R.id.btn_cancel)?.visibility = View.GONE
        }
    }


    private fun updateOkButton(listener: TwoButtonDialogFragment.OnButtonClickListener?) {
        if (listener != null) {
            rootView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)
            if (okButtonText != null) {
                rootView?.findViewById<Button>(R.id.btn_ok)?.text = okButtonText
            } else {
                val okButtontitle = appCompatActivity?.resources?.getString(R.string.title_ok)
                rootView?.findViewById<Button>(R.id.btn_ok)?.text = okButtontitle
            }

            rootView?.findViewById<Button>(R.id.btn_ok)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<Button>(R.id.btn_ok)?.visibility = View.GONE
        }
    }

}
