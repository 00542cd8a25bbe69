/*
 * Shows a bottom sheet of help options read from the arguments under Constants.Bundle.help. Each
 * row carries its Help item as a tag, and this fragment is the adapter's click listener. On a tap,
 * the item's type selects a support event to track and an action: open the dialer, open an email
 * chooser, or open chat. The sheet then closes. The same instance is returned on every getInstance
 * call, so arguments set on it persist between shows.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.homescreen.view.adapter.HelpAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HelpBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Created once with the companion and reused, so its arguments bundle carries over between
         * shows.
         */
        private val instance: HelpBottomSheetFragment =
            HelpBottomSheetFragment()

        fun getInstance(): HelpBottomSheetFragment {
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_help, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog?.window
        if (window != null) {
            val animation = window.attributes
            // Sets the enter and exit animation on this dialog's window. It is skipped if the
            // dialog has no window.
            animation?.windowAnimations = R.style.DialogAnimation
        }
        setupHelpList(arguments?.getParcelableArrayList<Help>(Constants.Bundle.help))
    }

    private fun setupHelpList(helpList: ArrayList<Help>?) {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_help).layoutManager = layoutManager
        // The adapter receives this fragment as its click listener, so row taps arrive in onClick
        // with the help row's id.
        val recyclerViewAdapter = HelpAdapter(this)
        // Adds one divider decoration per new view, since each view creation builds a fresh
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_help).addItemDecoration(DividerItemDecoration(activity,
            RecyclerView.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recycler_view_help).adapter = recyclerViewAdapter
        recyclerViewAdapter.submitList(helpList)
    }

    /**
     * Handle item clicks
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.constraint_layout_help -> {
                // A missing tag gives null and nothing happens. A tag of any other type makes the
                // cast throw.
                val tag = view?.getTag(R.string.tag_help) as Help?
                if (tag != null) {
                    // Types other than these three do nothing, and the sheet stays open.
                    when (tag.type) {
                        Constants.Help.CALL_US -> {
                            WebEngageTracker.trackSupportIntent(activity as AppCompatActivity, "call")
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            callIntent.data = Uri.parse("tel:" + tag.value)
                            activity?.startActivity(callIntent)
                            dismiss()
                        }
                        Constants.Help.WRITE_TO_US -> {
                            WebEngageTracker.trackSupportIntent(activity as AppCompatActivity, "email")
                            val intent = Intent(Intent.ACTION_SEND)
                            // This MIME type narrows the choice to apps that handle email.
                            intent.type = "message/rfc822"
                            // EXTRA_EMAIL expects an array of addresses, so the single value is
                            // wrapped in one.
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(tag.value))
                            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.title_subject_support))
                            // The chooser lets the user pick a mail app each time instead of using
                            // a default.
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                            dismiss()
                        }
                        Constants.Help.CHAT_WITH_US -> {
                            WebEngageTracker.trackSupportIntent(activity as AppCompatActivity, "chat")
                            // Two events are logged for a chat tap, the support intent and the
                            // chat start, before the chat screen opens.
                            WebEngageTracker.trackChatInitiated(activity as AppCompatActivity, "chat")
                            FreshChatApi.openChat(activity as AppCompatActivity, Constants.ScreenName.more)
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
