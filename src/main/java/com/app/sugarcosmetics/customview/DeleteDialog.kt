/*
 * Shows one shared confirmation dialog built from a custom layout, holding its message, button
 * labels and click callbacks in companion-level state that outlives any one showing. Callers set
 * up buttons with setOk and setCancel, then call showDialog, which saves the message and activity
 * and shows the single fragment instance. When the window is built, onCreateDialog reads that
 * shared state, fills the content text and wires only the buttons that have a listener. Button
 * taps are passed to the caller's listener, and the dialog stays open until dismissDialog is
 * called.
 */
package com.app.sugarcosmetics.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.firebase.AppEventTracker

class DeleteDialog : DialogFragment(),View.OnClickListener, Toolbar.OnMenuItemClickListener
{
    interface ButtonClickListener
    {
        fun onButtonClick(view : View?)
    }
    private var rootView  : View? = null

    // These fields are static and shared by every showing, so a listener or label stays in place
    // for later calls until it is replaced.
    companion object Companion
    {

        private var okText : String?  = ""
        private var contentText : String = ""
        private var activity : AppCompatActivity? =null
        private var okListener : ButtonClickListener? = null
        private var cancelListener : ButtonClickListener? = null
        private var cancelText: String? = null
        // Only this one fragment is ever shown, so showDialog reuses it each time instead of
        // creating a new dialog.
        private val instance = DeleteDialog()
        private val TAG = javaClass.name
        fun getTagName(): String
        {
            return TAG
        }
        fun getInstance(): DeleteDialog {
            return instance
        }
        private fun setActivity(appCompatActivity: AppCompatActivity)
        {
            activity =appCompatActivity
        }
        private fun setCancelListener(clickListener: ButtonClickListener)
        {
            cancelListener=clickListener
        }
        private fun setOkListener(clickListener: ButtonClickListener)
        {
            okListener=clickListener
        }
        private fun setCancelText(text: String?)
        {
            cancelText=text
        }
        private fun setContentText(text: String)
        {
            contentText=text
        }
        private fun setOkText(text:String?)
        {
            okText=text
        }
        // A null text makes bindCancelButton fall back to the title_cancel string resource instead
        // of a custom label.
        fun setCancel(clickListener: ButtonClickListener, text: String?=null)
        {
            setCancelListener(clickListener)
            setCancelText(text)
        }
        fun setOk(clickListener: ButtonClickListener, text: String?=null)
        {
            setOkListener(clickListener)
            setOkText(text)
        }

        fun dismissDialog()
        {
            getInstance().dismiss()
        }

        // Listeners must be set before this call, because onCreateDialog reads them once when the
        // window is built and does not check them again.
        fun showDialog(appCompatActivity: AppCompatActivity,title_content: String)
        {
            setContentText(title_content)
            setActivity(appCompatActivity)
            // Showing a fragment that is already added makes FragmentManager throw, so a second
            // call while the dialog is up does nothing.
            if (!getInstance().isVisible() && !getInstance().isAdded())
                getInstance().show(appCompatActivity.supportFragmentManager, getTagName())
        }
    }
    // A tap only forwards the view to the matching listener; closing the dialog is left to the
    // listener, for example through dismissDialog.
    override fun onClick(view: View?) {
        val id = view?.id
        if ( id != null  )
            when (id) {
                R.id.btn_ok-> {
                    okListener?.let {
                        it.onButtonClick(view)
                    }

                }
                R.id.btn_cancel-> {
                    cancelListener?.let {
                        it.onButtonClick(view)
                    }
                }

            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the window do not close the dialog, so only the code
        // can dismiss it.
        setCancelable(false)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // The explicit receiver selects the fragment's own host activity rather than the companion
        // field, and the !! throws if the fragment is not attached.
        val layoutInflater = this.activity!!.layoutInflater
        rootView = layoutInflater.inflate(R.layout.dialog_alert_delete, null)
        val contentView = rootView?.findViewById<TextView>(R.id.textview_content)
        contentView?.text = contentText
        contentView?.visibility = View.VISIBLE
        // A button whose listener is null keeps whatever its state is in the layout, with no click
        // handler and no text set here.
        bindOkButton(okListener)
        bindCancelButton(cancelListener)
        val builder = AlertDialog.Builder(requireActivity() as Context).apply {
            setView(rootView)
        }
        // This runs on every window creation, so it records one event each time the dialog is
        // shown.
        AppEventTracker.logCartLoginPrompt(this.activity as AppCompatActivity)
        return builder.create()
    }

    // For example, setOk(listener) with no text leaves okText null, so the button shows the
    // title_ok resource, while setOk(listener, "Remove") shows "Remove".
    private fun bindOkButton(listener : ButtonClickListener?)
    {
        listener?.let {
            rootView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)
            if (okText != null)
                rootView?.findViewById<Button>(R.id.btn_ok)?.text =
                    okText
            else
                rootView?.findViewById<Button>(R.id.btn_ok)?.text =
                    Companion.activity?.resources?.getString(R.string.title_ok)
            rootView?.findViewById<Button>(R.id.btn_ok)
                ?.setVisibility(View.VISIBLE)
        }
    }
    private fun bindCancelButton(listener : ButtonClickListener?)
    {

        listener?.let {
            rootView?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)
            if (cancelText != null)
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text =
                    cancelText
            else
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text =
                    Companion.activity?.resources?.getString(R.string.title_cancel)

            rootView?.findViewById<Button>(R.id.btn_cancel)
                ?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }
        return true
    }
}
