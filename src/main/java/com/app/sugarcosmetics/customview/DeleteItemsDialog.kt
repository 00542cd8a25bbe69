/*
 * Shows one shared delete confirmation dialog with a toolbar titled "Delete" and ok, cancel and
 * close controls, built from a custom layout and styled with CustomAlertDialog. Its message,
 * labels and click callbacks live in companion-level state that stays in place between showings.
 * Callers register listeners with setOk, setCancel and setClose and then call showDialog, which
 * saves the message and activity and shows the single fragment instance if it is not already
 * added. onCreateDialog then reads that state to fill the layout and wire the controls. Taps on
 * ok, cancel or close go to the caller's listeners, while the toolbar's close menu item dismisses
 * the dialog directly.
 */
package com.app.sugarcosmetics.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.firebase.AppEventTracker

class DeleteItemsDialog : DialogFragment(),View.OnClickListener, Toolbar.OnMenuItemClickListener
{
    interface ButtonClickListener
    {
        fun onButtonClick(view : View?)
    }
    private var rootView  : View? = null

    // These fields are static, so every showing reads whatever was set last, including listeners
    // from an earlier use.
    companion object Companion
    {

        private var okText : String?  = ""
        private var contentText : String = ""
        private var activity : AppCompatActivity? =null
        private var okListener : ButtonClickListener? = null
        private var cancelListener : ButtonClickListener? = null
        private var closeListener : ButtonClickListener? = null
        private var cancelText: String? = null
        // A single fragment object serves every showDialog call.
        private val instance = DeleteItemsDialog()
        private val TAG = javaClass.name
        fun getTagName(): String
        {
            return TAG
        }
        fun getInstance(): DeleteItemsDialog {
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
        private fun setCloseListener(clickListener: ButtonClickListener)
        {
            closeListener=clickListener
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
        // Unlike DeleteDialog, text has no default here, so callers must pass it, and null selects
        // the string resource label.
        fun setCancel(clickListener: ButtonClickListener, text: String?)
        {
            setCancelListener(clickListener)
            setCancelText(text)
        }
        // Only the listener is stored; the text argument is not used.
        fun setClose(clickListener: ButtonClickListener, text: String?=null)
        {
            setCloseListener(clickListener)
        }
        fun setOk(clickListener: ButtonClickListener, text: String?)
        {
            setOkListener(clickListener)
            setOkText(text)
        }

        fun dismissDialog()
        {
            getInstance().dismiss()
        }

        // Set the listeners first, because onCreateDialog reads them only once when it builds the
        // window.
        fun showDialog(appCompatActivity: AppCompatActivity,title_content: String)
        {
            setContentText(title_content)
            setActivity(appCompatActivity)
            // The guard stops a second show while the dialog is already added, which
            // FragmentManager would reject with an exception.
            if (!getInstance().isVisible() && !getInstance().isAdded())
                getInstance().show(appCompatActivity.supportFragmentManager, getTagName())
        }
    }
    // Each branch only calls the registered listener if there is one; none of them dismisses the
    // dialog.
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
                // This branch runs only if the close image has this fragment as its click handler,
                // which bindCloseButton sets.
                R.id.close-> {
                    closeListener?.let {
                        it.onButtonClick(view)
                    }
                }

            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, Back and outside touches cannot close the dialog, so the buttons, toolbar
        // or dismissDialog must do it.
        setCancelable(false)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // requireActivity throws if the fragment is not attached, rather than returning null.
        val layoutInflater = requireActivity().layoutInflater
        rootView = layoutInflater.inflate(R.layout.dialog_alert_delete_items, null)
        val contentView = rootView?.findViewById<TextView>(R.id.textview_content)
        contentView?.text = contentText
        contentView?.visibility = View.VISIBLE
        bindOkButton(okListener)
        bindCancelButton(cancelListener)
        bindCloseButton(cancelListener)
        // The menu is inflated into the layout's toolbar, and onMenuItemClick handles its items
        // after the listener below is set.
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.menu_close_rounded)
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.setTitle("Delete")
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener (this)
        // The builder's context is the fragment's host activity, and CustomAlertDialog styles
        // the window.
        val builder = AlertDialog.Builder(requireActivity() as Context,R.style.CustomAlertDialog).apply {
            setView(rootView)
        }
        // Here this.activity is the fragment's host activity, not the companion field, and one
        // event is logged each time the window is built.
        AppEventTracker.logCartLoginPrompt(this.activity as AppCompatActivity)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
    }
    private fun bindOkButton(listener : ButtonClickListener?)
    {
        // If the listener is null, the button keeps its layout state with no handler and no label
        // set.
        listener?.let {
            rootView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)
            // For example, setOk(listener, null) shows the title_ok resource, while
            // setOk(listener, "Yes") shows "Yes".
            if (okText != null)
                rootView?.findViewById<Button>(R.id.btn_ok)?.text = okText
            else
                rootView?.findViewById<Button>(R.id.btn_ok)?.text =
                    Companion.activity?.resources?.getString(R.string.title_ok)
            rootView?.findViewById<Button>(R.id.btn_ok)?.setVisibility(View.VISIBLE)
        }
    }
    private fun bindCancelButton(listener : ButtonClickListener?)
    {

        listener?.let {
            rootView?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)
            if (cancelText != null)
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text = cancelText
            else
                rootView?.findViewById<Button>(R.id.btn_cancel)?.text =
                    Companion.activity?.resources?.getString(R.string.title_cancel)

            rootView?.findViewById<Button>(R.id.btn_cancel)?.setVisibility(View.VISIBLE)
        }
    }
    // The parameter is checked only for null, and the click still goes through onClick to
    // closeListener.
    private fun bindCloseButton(listener : ButtonClickListener?)
    {
        listener?.let {
            val btnClose =rootView?.findViewById<ImageView>(R.id.close)
            btnClose?.setOnClickListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // Every item is reported as handled by returning true, but only navigation_close does
    // anything.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }

        return true
    }

}
