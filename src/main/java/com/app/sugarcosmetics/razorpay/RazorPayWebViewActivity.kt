/*
 * Runs a Razorpay payment inside a web view. The launching intent's 'method' and payload extras
 * become a method code and a JSON options object, which Razorpay validates and then submits. A
 * successful payment's order id, payment id and signature are sent for verification through
 * InitVerifySignatureHandler, using this activity's view model. Razorpay errors either close the
 * screen with a message or return an offer error to the launching activity.
 */
package com.app.sugarcosmetics.razorpay

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.razorpay.ValidationListener
import org.json.JSONObject

class RazorPayWebViewActivity : AppCompatActivity(), PaymentResultWithDataListener {
    /**
     * Created on first access, so the provider is asked only once the activity exists, and the
     * same instance is reused afterwards.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    /**
     * Stays null when the 'method' extra is missing or is not one of the mapped names.
     */
    private var paymentMethodCode: String? = null
    private var razorpay: Razorpay? = null
    /**
     * Copied from paymentMethodCode just before submission and sent along with the payment
     * signature.
     */
    private var gateway: String? = null
    private var method: String? = null

    private
    /**
     * A getter with side effects: each read parses the extras and submits the payment, which is
     * why onCreate reads it exactly once.
     */
    val processIntentExtras: Unit
        get() {
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    method = bundle.getString("method")
                    println("Method : $method")
                    if (method != null) {
                        // For example, "NET BANKING" maps to "nb", while "VPA", "PAYTM" and "UPI"
                        // all map to "upi"; any other value leaves the code unchanged.
                        when (method) {
                            "CARD" -> paymentMethodCode = "card"
                            "NET BANKING" -> paymentMethodCode = "nb"
                            "WALLET" -> paymentMethodCode = "wallet"
                            "VPA" -> paymentMethodCode = "upi"
                            "PAYTM" -> paymentMethodCode = "upi"
                            "AVAILABLE" -> paymentMethodCode = "card"
                            "UPI" -> paymentMethodCode = "upi"
                            "CRED_PAY" -> paymentMethodCode = "cred"
                        }
                    }
                    val payload = bundle.getString(Constants.Bundle.payload)

                    val options = Gson().fromJson(payload, JSONObject::class.java)
                    gateway = paymentMethodCode
                    validateAndSubmit(options)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razor_pay_web_view)
        razorpay = Razorpay(this)
        razorpay?.setWebView(findViewById<WebView>(R.id.payment_webview))
        // Reading the property starts the payment flow after the Razorpay instance has its web
        // view.
        processIntentExtras
    }

    /**
     * Backing out asks for confirmation; "Yes" shows a toast and closes the screen, and "No"
     * leaves the payment running.
     */
    override fun onBackPressed() {
        val activity = this
        AlertDialog.Builder(activity).apply {
            setTitle("Cancel Transaction?")
            setMessage("Do you really want to cancel this transaction?")
            setIcon(android.R.drawable.ic_dialog_alert)
            setPositiveButton("Yes") { dialog, id ->
                Toast.makeText(applicationContext, "Transaction failed", Toast.LENGTH_LONG).show()
                finish()
            }
            setNegativeButton("No") { dialog, id ->
            }
        }.create().apply {
            // With cancel disabled, only the two buttons can dismiss the dialog.
            setCancelable(false)
        }.show()
    }

    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        // Fields are null if Razorpay passes no PaymentData; the gateway is the code chosen when
        // the payment was submitted.
        verifySignature(RazorpayVerifySignatureResbody(p1?.orderId, p1?.paymentId, p1?.signature, gateway))
    }

    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        // p1 is expected to be JSON with an "error" object holding "code" and "description". If
        // it is not, code is null and description is empty.
        val errorObject = try {
            JSONObject(p1).optJSONObject("error")
        } catch (e: Exception) {
            null
        }

        val code = errorObject?.optString("code")
        val description = errorObject?.optString("description") ?: ""

        // Only these three codes are handled; any other code, including null, leaves the activity
        // open with no message.
        when (code) {
            "BAD_REQUEST_ERROR" -> {
                // This specific offer failure is returned as RESULT_OK with an error marker and
                // the original method string instead of a dialog.
                if (description == "Offer not applicable on selected issuer") {
                    intent.putExtra(Constants.RazorPay.error, Constants.RazorPay.razorPayOfferError)
                    intent.putExtra(Constants.RazorPay.method, method)
                    setResult(Activity.RESULT_OK, intent)
                } else
                    MessageDialog(this).show(description)

                finish()
            }

            "GATEWAY_ERROR" -> {
                MessageDialog(this).show(description)
                finish()
            }


            "SERVER_ERROR" -> {
                MessageDialog(this).show(description)
                finish()
            }
        }
    }

    private fun validateAndSubmit(options: JSONObject) {
        try {
            // Submission happens only from the validation success callback; exceptions thrown
            // while starting validation are printed and ignored.
            razorpay?.validateFields(options, object : ValidationListener {
                override fun onValidationSuccess() {
                    razorpay?.submit(options, this@RazorPayWebViewActivity)
                }

                override fun onValidationError(errors: Map<String, String>?) {
                    // Only the "description" entry is shown; an error map without it shows nothing
                    // and leaves the screen open.
                    val description = errors?.get("description")
                    if (description != null)
                        MessageDialog(this@RazorPayWebViewActivity).show(description)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPaymentViewModel(): PaymentViewModel {
        return viewModel
    }

    private fun verifySignature(body: RazorpayVerifySignatureResbody) {
        InitVerifySignatureHandler(this, body).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the Razorpay instance after the default handling.
        razorpay?.onActivityResult(requestCode, resultCode, data);
    }

    // Access to private state for the http handlers and observers
    companion object {

        /**
         * Returns the activity-scoped view model, creating it on the first call.
         */
        fun getViewModelOf(activity: RazorPayWebViewActivity) = activity.getPaymentViewModel()

        /**
         * May be null; see the mapping in processIntentExtras.
         */
        fun getPaymentMethodCode(activity: RazorPayWebViewActivity) = activity.paymentMethodCode
    }
}
