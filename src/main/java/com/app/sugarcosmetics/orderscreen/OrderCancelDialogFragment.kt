/*
 * Builds a dialog with a message, a server-loaded list of cancel reasons and two buttons, all read
 * from companion state. Button taps go to the listeners registered through the companion, and a
 * tap on a reason records it there for getReason. Labels and message are read only when the dialog
 * is created, so set the buttons, then call showDialog, then read getReason after a tap.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Asks why an order is cancelled: the reasons come from the server and one is picked with a radio
 * button. Like TwoButtonDialogFragment, one shared instance backs every use and its settings live
 * in the companion, which Java reaches as `launcher`.
 */
class OrderCancelDialogFragment : DialogFragment(), View.OnClickListener {

    companion object launcher {
        /**
         * Created once, when the class loads, so every caller shares its adapter and selection.
         */
        val INSTANCE = OrderCancelDialogFragment()
        private var message: String? = null
        private var positiveListener: OnButtonClickListener? = null
        private var positiveText: String? = null
        private var negativeListener: OnButtonClickListener? = null
        private var negativeText: String? = null
        private var reason: Reason? = null

        fun showDialog(activity: AppCompatActivity, message: String?) {
            this.message = message
            // Clearing here keeps a pick from an earlier showing from leaking into this one.
            reason = null
            // Showing an already added fragment would throw. A second call while the dialog is
            // open only updates the message field, and the open view keeps the old text.
            if (!INSTANCE.isAdded) INSTANCE.show(activity.supportFragmentManager, OrderCancelDialogFragment::class.java.name)
        }

        /**
         * Listeners and labels persist across showings until replaced; a null label keeps the
         * layout's own text.
         */
        fun setPositiveButton(listener: OnButtonClickListener, text: String?) {
            positiveListener = listener
            positiveText = text
        }

        fun setNegativeButton(listener: OnButtonClickListener, text: String?) {
            negativeListener = listener
            negativeText = text
        }

        /** The reason picked in the dialog, or null when none was picked. */
        fun getReason(): Reason? = reason

        fun dismissDialog() {
            if (INSTANCE.isAdded) INSTANCE.dismiss()
        }
    }

    interface OnButtonClickListener {
        fun onButtonClick(v: View)
    }

    interface ClickListener {
        fun onClicked(view: View)
    }

    /**
     * Created with the fragment and given this fragment, whose onClick handles taps that are
     * neither button.
     */
    private val adapter = ReasonsAdapter(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's view has no parent yet, hence null.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_order_cancel, null)
        view.findViewById<TextView>(R.id.textview_message).text = message
        val reasons = view.findViewById<RecyclerView>(R.id.recycler_view_reasons)
        reasons.layoutManager = LinearLayoutManager(requireContext())
        reasons.adapter = adapter
        view.findViewById<Button>(R.id.btn_ok).apply {
            positiveText?.let { text = it }
            setOnClickListener(this@OrderCancelDialogFragment)
        }
        view.findViewById<Button>(R.id.btn_cancel).apply {
            negativeText?.let { text = it }
            setOnClickListener(this@OrderCancelDialogFragment)
        }
        // The ViewModel is scoped to the activity. The reasons are requested each time the dialog
        // is created, and the observer lives with this fragment.
        ViewModelProvider(requireActivity()).get(OrderViewModel::class.java).fetchCancelReasons().observe(this, Observer<SugarResponse?> { response ->
            // The loading placeholder (a plain SugarResponse) comes first; the reasons follow it.
            if (response is CancelReasonsResponse) adapter.setReasons(response.resbody)
        })
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Neither button dismisses the dialog itself; a listener must call dismissDialog.
            R.id.btn_ok -> positiveListener?.onButtonClick(v)
            R.id.btn_cancel -> negativeListener?.onButtonClick(v)
            else -> {
                // A reason's radio button: it becomes the one picked.
                reason = v.getTag(R.string.tag_reason) as Reason?
                adapter.setSelectedReasonId(reason?.reason_id)
                // Every row redraws against the newly selected id.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
