/*
 * Shows order tracking in a bottom sheet dialog: it inflates the tracking layout at full screen
 * height, fills the order number and a status step sequence from the fragment arguments, and, for
 * confirmed orders, asks the server about the pincode and renders the returned message as HTML in
 * a WebView. onCreateDialog builds the content and captures the sheet behavior, which onStart then
 * uses to expand the sheet. Toolbar menu clicks go to a listener that the caller sets through
 * setClickListener.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.History
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.s_status.S_status
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.transferwise.sequencelayout.SequenceAdapter
import com.transferwise.sequencelayout.SequenceLayout
import com.transferwise.sequencelayout.SequenceStep

class OrderDetailBottomSheetDialogFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onCreateDialog from the sheet container and read in onStart; stays null until
     * the dialog is created.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * When this is null, menu clicks are still consumed but nothing else happens.
     */
    private var clickListener: MenuItemClickListener? = null
    val viewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    /**
     * Taken from the system display metrics, so it is the height of the whole display rather than
     * of this fragment's window.
     */
    private val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar
        toolbar.setOnMenuItemClickListener(this)
    }

    /**
     * onItemSelected receives the clicked menu item's id, which is null when the item itself is
     * null.
     */
    abstract class MenuItemClickListener {
        abstract fun onItemSelected(position: Int?)
    }

    fun setClickListener(clickListener: MenuItemClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host must be an AppCompatActivity, or this cast throws before the dialog is built.
        val mainActivity = activity as AppCompatActivity
        AppEventTracker.logViewTrackOrder(mainActivity)

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.activity_order_track, null)

        val root = view.findViewById<ConstraintLayout>(R.id.root)
        val params = root.layoutParams as ConstraintLayout.LayoutParams
        // Forcing the root to the full display height makes the sheet content fill the screen when
        // it is expanded.
        params.height = screenHeight
        root.layoutParams = params

        bindOrderTrackDetails(root)
        dialog.setContentView(view)

        val window = dialog.window
        // Removes the dimming that the dialog would otherwise draw behind the sheet.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close_white)
        setupToolbar(view)

        // This must follow setContentView, because view.parent is the sheet container only after
        // the view has been attached.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(view.parent as View)

        return dialog
    }

    /**
     * Returns true in every case, so the click counts as handled even when no listener is set.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (clickListener != null) {
            clickListener!!.onItemSelected(item?.itemId)
        }
        return true
    }

    /**
     * Feeds the status history into the SequenceLayout, with one step per History entry, in list
     * order.
     */
    class StatusStepAdapter(private val histories: ArrayList<History>?) :
        SequenceAdapter<History>() {

        var completedHistory: History? = null
            private set

        init {
            // The latest completed step is shown as the active one
            completedHistory = histories?.reversed()?.firstOrNull { it.isCompleted?.toInt() == 1 }
        }

        override fun getCount(): Int {
            return histories?.size ?: 0
        }

        override fun bindView(sequenceStep: SequenceStep, item: History) {
            // Only the step equal to completedHistory is marked active, and every other step keeps
            // its default state.
            if (item == completedHistory)
                sequenceStep.setActive(true)
            sequenceStep.setTitleTextAppearance(R.style.TextAppearance)
            sequenceStep.setTitle(item.status)
        }

        override fun getItem(i: Int): History {
            // With a null list getCount is 0, so this placeholder is only a fallback.
            return histories?.get(i) ?: History("", 2)
        }
    }

    private fun initPincodeWebServiceCall(pinCode: Long?, root: ConstraintLayout) {
        // When there is no pincode, no request is made and the estimate WebView stays in its
        // layout-defined state.
        pinCode ?: return
        val sugarHttpHandler = object : SugarHttpHandler(activity as Context) {
            override fun execute() {
                viewModel.checkPincode(PincodeReq(pinCode.toString()))
                    ?.observe(
                        this@OrderDetailBottomSheetDialogFragment,
                        object :
                            SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
                                this@OrderDetailBottomSheetDialogFragment.activity as AppCompatActivity,
                                this
                            ) {
                            // On success, the trimmed message is loaded as HTML with no base URL
                            // or MIME type. The WebView is made visible even when the message is
                            // null.
                            override fun responseIsOkWithSuccessFromSugarServer(it: SugarResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(it)

                                root.findViewById<WebView>(R.id.textView_estimate_date).settings.javaScriptEnabled =
                                    true
                                val text: String? = it?.message?.trim()
                                if (text != null) {
                                    root.findViewById<WebView>(R.id.textView_estimate_date)
                                        .loadDataWithBaseURL(
                                            null,
                                            text,
                                            null,
                                            "charset=UTF-8",
                                            null
                                        )
                                }
                                root.findViewById<WebView>(R.id.textView_estimate_date)
                                    .visibility = View.VISIBLE
                            }
                        }
                    )
            }
        }
        // start() leads to execute(), and the observer is tied to this fragment's lifecycle.
        sugarHttpHandler.start()
    }

    private fun bindOrderTrackDetails(root: ConstraintLayout) {
        // Without arguments, nothing is bound and no pincode request is sent.
        if (arguments != null) {
            val sStatus: S_status? = arguments?.getParcelable(Constants.Bundle.s_status)
            val trackOrderNumber: String? = arguments?.getString(Constants.Bundle.track_Order_Number)
            if (trackOrderNumber != null)
                root.findViewById<TextView>(R.id.textview_track_order_number).setText("Track Order Number : #$trackOrderNumber")
            root.findViewById<SequenceLayout>(R.id.sequence_layout)
                .setAdapter(StatusStepAdapter(sStatus?.history))

            // getLong returns 0 when the key is missing, so in that case the request goes out with
            // pincode 0, not null.
            val pinCode: Long? = arguments?.getLong(Constants.Bundle.PIN_CODE)
            // The delivery estimate is tracked and requested only when the current status equals
            // CONFIRMED.
            if (sStatus?.current_status == Constants.CurrentStatus.CONFIRMED) {
                EventTracker.trackEddCheck(requireActivity(), "track_order_screen")
                initPincodeWebServiceCall(pinCode, root)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Expands the sheet once the dialog starts, so it opens at full height instead of its
        // collapsed peek height. This is skipped if onCreateDialog has not set the behavior.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
