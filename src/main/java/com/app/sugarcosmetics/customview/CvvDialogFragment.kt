/*
 * Shows one shared, non-cancelable dialog that asks for a saved card's CVV. The dialog is labelled
 * with the card's last four digits and a network logo. show3 stores the activity and card details
 * in the companion, then shows the single INSTANCE. onCreateDialog reads those stored values to
 * fill the inflated layout and wires the close and continue buttons. Listeners must be set through
 * the companion setters before show3, because each button is wired only if its listener already
 * exists when the dialog is built. Taps go through onClick, which hands the entered CVV, or an
 * empty string, to the matching listener.
 */
package com.app.sugarcosmetics.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import java.util.Locale

class CvvDialogFragment : DialogFragment(), View.OnClickListener{
    companion object {
        private var networkName: String? = ""
        private var last4Digits: String? = ""
        private var appCompatActivity: AppCompatActivity? = null
        /**
         * A single fragment object is shared by every caller, so at most one CVV dialog exists and
         * dismissDialog always targets it.
         */
        val INSTANCE = CvvDialogFragment()
        private var continueListener: OnCvvClickListener? = null
        private var closeListener: OnCvvClickListener? = null
        // Tag is taken from the companion object of DeleteItemsDialog
        val TAG : String = DeleteItemsDialog.javaClass.name

        fun setCloseListener(clickListenerWithCVV: OnCvvClickListener) {
            this.closeListener = clickListenerWithCVV;
        }

        fun setContinueListener(clickListenerWithCVV: OnCvvClickListener) {
            this.continueListener = clickListenerWithCVV;
        }

        fun dismissDialog() {
            INSTANCE.dismiss()
        }

        /**
         * The card details are overwritten on every call. The show step runs only when INSTANCE is
         * neither visible nor added, so a repeated call while the dialog is up changes nothing on
         * screen.
         */
        fun show3(appCompatActivity: AppCompatActivity, childrensForMethods: ChildrensForMethods?) {
            CvvDialogFragment.appCompatActivity = appCompatActivity
            networkName = childrensForMethods?.network
            last4Digits = childrensForMethods?.last4.toString()

            if (!INSTANCE.isVisible) {
                if (!INSTANCE.isAdded) {
                    INSTANCE.show(appCompatActivity.getSupportFragmentManager(), TAG)
                }
            }
        }

    }
    private var rootView: View? = null
    private var cvvValue:String? = null

    private fun updateCardView(last4DigitsVal: String?, networkNameVal: String?) {
        rootView?.findViewById<TextView>(R.id.tv_card_last4digit_dialog_cvv)?.text = getString(R.string.card_cvv_dialog) + " " + last4Digits
        // The network is matched in lowercase, so "VISA" and "Visa" both pick the visa drawable. A
        // name outside these six branches, or null, leaves the layout's default image.
        when (networkNameVal?.lowercase(Locale.getDefault())) {
            "visa" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.visa)
            }
            "rupay" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.rupay_icon)
            }
            "mastercard" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.mastercard)
            }

            "discover" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.discover)
            }
            "american express" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.amex)
                // Only this branch adds a length filter, capping the CVV input at four characters.
                rootView?.findViewById<EditText>(R.id.editTextCvv)?.filters = arrayOf(InputFilter.LengthFilter(4))
            }
            "unknown" -> {
                rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                    ?.setImageResource(R.drawable.creditcard)
            }

        }
    }

    private fun bindCloseButton(listener: OnCvvClickListener?) {
        if (listener != null) {
            rootView?.findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
        }
    }

    /**
     * The continue button is made visible only here, so without a continue listener it keeps
     * whatever visibility the layout gives it.
     */
    private fun bindContinueButton(listener: OnCvvClickListener?) {
        if (listener != null) {
            rootView?.findViewById<AppCompatButton>(R.id.button_continue_save_card)?.setOnClickListener(this)
            rootView?.findViewById<AppCompatButton>(R.id.button_continue_save_card)?.visibility = View.VISIBLE
        }
    }


    interface OnCvvClickListener {
        fun onCvvClick(v: View?, cvv: String?)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_continue_save_card -> {
                cvvValue = rootView?.findViewById<EditText>(R.id.editTextCvv)?.text.toString()

                // Only a 3- or 4-character entry such as "123" or "1234" reaches the listener. An
                // entry like "12" is dropped without any message, and the dialog stays open.
                if (cvvValue != null && (cvvValue!!.length == 3 || cvvValue!!.length == 4) ) {
                    continueListener?.onCvvClick(view, cvvValue)
                }
            }

            R.id.close -> {
                // Close reports an empty CVV, and this code does not dismiss the dialog itself.
                closeListener?.onCvvClick(view, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss it, so it closes only through
        // dismissDialog.
        this.isCancelable = false
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        rootView = inflater.inflate(R.layout.dialog_last_payment_card_cvv, null)

        // These calls run after inflation because each one works through rootView and would
        // silently do nothing while it is null.
        updateCardView(last4Digits, networkName)
        bindContinueButton(continueListener)
        bindCloseButton(closeListener)

        // The CustomAlertDialog style and the activity the fragment is currently attached to
        // are used.
        val builder = AlertDialog.Builder(requireActivity() as Context, R.style.CustomAlertDialog)
        builder.setView(rootView)
        return builder.create()
    }

}
