/*
 * Shows the checkout summary (address, invoice and products) that comes in through the intent, and
 * lets the user choose Paytm or cash on delivery before placing the order. The chosen mode is kept
 * in the shared Constants.PaymentType.paymentType, and onClick reads it to pick a flow. Free and
 * COD orders go straight to DraftOrderHttpHandler. Paytm first fetches a checksum through
 * PaytmDraftOrderHttpHandler, then runs the Paytm SDK transaction, then sends the result for
 * verification through VerifyChecksumHttpHandler. The handlers and observers reach back into this
 * activity only through the companion functions, which expose the lazily created view model and
 * the private Paytm steps.
 */
package com.app.sugarcosmetics.paymentscreen

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.common.setFormattedPrice
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.SingleButtonDialogFragment
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import kotlinx.android.synthetic.main.activity_payment_screen.*

class PaymentScreenActivity : SugarActivity(),
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    // Created on first access and scoped to this activity, so every handler that calls viewModelOf
    // works with this one instance.
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }
    private var productAdapter: ProductListAdapter? = null

    // Filled from the launching intent's extras in onCreate and null when a key is missing; the
    // order builders then send null, or the text "null" where a string template is used.
    private var address: Address? = null
    private var cart: Cart? = null
    private var pincodeResponse: PincodeVerifyResponse? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_screen)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Payment"
        setListeners()

        intent?.let {
            // This runs after setListeners, so if it changes the check, onCheckedChanged records
            // paytm as the payment type.
            findViewById<RadioButton>(R.id.radioPaytm).isChecked = true
            val bundle = it.extras
            bundle?.let {
                address = bundle.getParcelable(Constants.Bundle.selectAddress)
                cart = bundle.getParcelable(Constants.Bundle.cart)
                pincodeResponse =
                    bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
            }
            // Cash on delivery is hidden when the pincode has no details or doesn't allow it
            pincodeResponse?.let {
                if (pincodeResponse?.resbody != null) {
                    if (pincodeResponse?.resbody?.pincode_cod == 0) {
                        findViewById<RadioButton>(R.id.radioCod).visibility =
                            View.GONE
                    }
                } else {
                    findViewById<RadioButton>(R.id.radioCod).visibility =
                        View.GONE
                }
            }
            // The invoice and the product list both come from the cart, so a missing cart leaves
            // both the totals and the list unset.
            cart?.let {
                showInvoice(it.invoice)
            }
            address?.let {
                showAddress(it)
            }
            cart?.let {
                setupProducts(it.products)
            }
        }
    }

    // Every menu item is reported as handled, but only the home (up) arrow closes the screen.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    // The product list may be null and is handed to the adapter as is. Each call adds one more
    // PaymentItemDecoration, and onCreate calls this once.
    private fun setupProducts(products: ArrayList<Product>?) {
        recycler_view_products.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        productAdapter =
            ProductListAdapter(this, products)
        recycler_view_products.adapter = productAdapter
        recycler_view_products.addItemDecoration(PaymentItemDecoration())
    }

    // Reads the address field rather than the parameter; when called from onCreate both are the
    // same object. A non-null address2 is appended to line one after a space, so "12 Park Rd" and
    // "Flat 4" give "12 Park Rd Flat 4". A null name part shows as "null".
    private fun showAddress(address: Address) {
        textview_name.text = "${this.address?.first_name} ${this.address?.last_name}"
        textview_address_line_one.text = this.address?.address1
        this.address?.address2?.let {
            textview_address_line_one.append(" ${this.address?.address2}")
        }
        textview_city.text = this.address?.city
        textview_state.text = this.address?.province
        textview_pin_code.text = this.address?.zip
        textview_phone_number.text =
            "Phone No. ${this.address?.phone}"

    }


    // Builds the order for free and cash-on-delivery payments and sends it straight to
    // DraftOrderHttpHandler, whose observer opens the order-placed screen on success. The total
    // and the phone are sent as template strings, so a missing cart or address gives "null". The
    // same address is passed for both address arguments.
    private fun initDraftOrderService() {
        val draftOrder = DraftOrder(
            SessionHelper.sessionManager.getUserSession(this)?.email,
            Constants.PaymentType.paymentType, Constants.PaymentType.paymentGateWay,
            "${cart?.invoice?.total}",
            cart?.payment_mode?.data?.offerId,
            "${address?.phone}", address, address


        )

        DraftOrderHttpHandler(this, draftOrder).start()
    }

    companion object {

        /**
         * Gives the handlers access to the private view model.
         */
        fun viewModelOf(activity: PaymentScreenActivity): PaymentViewModel {
            return activity.viewModel
        }

        /**
         * PaytmDraftOrderResponseObserver calls this once the checksum arrives, to start the SDK
         * transaction.
         */
        fun handleChecksumResponse(activity: PaymentScreenActivity, response: CheckSumResponse) {
            activity.startPaytmPayment(response)
        }

        /**
         * Called from the SDK success callback to send the Paytm result to the server for
         * verification.
         */
        fun verifyPaytmResponse(activity: PaymentScreenActivity, response: PaytmResponse) {
            activity.initVerifyChecksumv2(response)
        }
    }

    // Each amount is shown only when the field is non-null and its text is not blank; otherwise
    // its TextView is cleared. A null field fails through the null test, because its template text
    // is the non-empty "null".
    private fun showInvoice(invoice: Invoice?) {
        val subtotal = "${invoice?.subtotal}".trim()
        if (subtotal.isNotEmpty() && invoice?.subtotal != null) {
            setFormattedPrice(
                findViewById<TextView>(R.id.value_text_view_sub_total),
                invoice?.subtotal
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_sub_total).text = ""
        }
        val tax = "${invoice?.taxes}".trim()
        if (tax.isNotEmpty() && invoice?.taxes != null) {
            setFormattedPrice(
                findViewById<TextView>(R.id.value_text_view_tax),
                invoice?.taxes
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_tax).text = ""
        }
        val discount = "${invoice?.discount_price}".trim()
        if (discount.isNotEmpty() && invoice?.discount_price != null) {
            setFormattedPrice(
                findViewById<TextView>(R.id.value_text_view_discount),
                invoice?.discount_price
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_discount).text = ""
        }
        val shipping = "${invoice?.shipping}".trim()
        // Unlike the other amounts, shipping is written as its raw text and does not go through
        // setFormattedPrice.
        if (shipping.isNotEmpty() && invoice?.shipping != null) {
            findViewById<TextView>(R.id.value_text_view_shipping).text =
                "${invoice.shipping}"
        } else {
            findViewById<TextView>(R.id.value_text_view_shipping).text = ""
        }
        val total = "${invoice?.total}".trim()
        if (total.isNotEmpty() && invoice?.total != null) {
            setFormattedPrice(
                findViewById<TextView>(R.id.value_text_view_Total),
                invoice?.total
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_Total).text = ""
        }
    }

    private fun setListeners() {
        button_proceed_to_payment.setOnClickListener(this)
        radioPaymentMode.setOnCheckedChangeListener(this)
    }

    // Writes the choice into the shared Constants.PaymentType.paymentType, which onClick and both
    // order builders read, and relabels the button to match the flow. Any other id leaves both
    // unchanged.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioPaytm -> {
                Constants.PaymentType.paymentType = Constants.PaymentType.paytm
                button_proceed_to_payment.text = "PROCEED TO PAYMENT"
            }
            R.id.radioCod -> {
                Constants.PaymentType.paymentType = Constants.PaymentType.COD
                button_proceed_to_payment.text = "CONFIRM ORDER"
            }
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_proceed_to_payment -> {
                // A null paymentType means no mode has been chosen, so a dialog asks for one
                // instead of starting an order.
                if (Constants.PaymentType.paymentType != null) {
                    AppEventTracker.logBeginPayment(this, "${Constants.PaymentType.paymentType}")
                    // FREE and COD both place the order directly, while paytm needs a checksum
                    // first. Any other value logs the begin-payment event but starts nothing.
                    if (Constants.PaymentType.paymentType == Constants.PaymentType.FREE) {
                        initDraftOrderService()
                    } else if (Constants.PaymentType.paymentType == Constants.PaymentType.paytm) {
                        initPaytmDraftOrderService()
                    } else if (Constants.PaymentType.paymentType == Constants.PaymentType.COD) {
                        initDraftOrderService()
                    }
                } else {
                    SingleButtonDialogFragment.show(this, "Please select a payment mode")
                    SingleButtonDialogFragment.showWithButton(object :
                        SingleButtonDialogFragment.OnDismissClickListener {
                        // The dialog's button only dismisses it, so the user stays on this screen.
                        override fun onButtonClick(v: View) {
                            SingleButtonDialogFragment.dismiss(this@PaymentScreenActivity)
                        }
                    }, "Dismiss")
                }

            }
        }

    }

    // Builds the same order as initDraftOrderService, but the handler asks the server for a
    // checksum instead of placing the order. The observer then passes that checksum to
    // startPaytmPayment.
    private fun initPaytmDraftOrderService() {
        val draftOrder = DraftOrder(
            SessionHelper.sessionManager.getUserSession(this)?.email,
            Constants.PaymentType.paymentType, Constants.PaymentType.paymentGateWay,
            "${cart?.invoice?.total}",
            cart?.payment_mode?.data?.offerId,
            "${address?.phone}", address, address
        )
        PaytmDraftOrderHttpHandler(this, draftOrder).start()
    }

    // Builds Paytm's parameter map from the checksum response, the session and the cart, then
    // starts the SDK transaction with this activity as host. If the email or the checksum is null,
    // or any checked value is empty, nothing happens and no message is shown. inmobile, inamount
    // and inorderId come from string templates, so a null source becomes "null" and passes the
    // emptiness check.
    private fun startPaytmPayment(response: CheckSumResponse) {

        val inemail = SessionHelper.sessionManager.getUserSession(this)?.email
        // The user id, not a phone number, is what is sent as CUST_ID.
        val inmobile = "${SessionHelper.sessionManager.getUserId(this)}"

        val inamount = "${cart?.invoice?.total}"

        val inorderId = "${response.resbody?.transaction_id}" //This is the order ID for transaction
        val inchecksum = response.resbody?.checksum
        val phone = address?.phone

        if (inemail != null
            && inchecksum != null && inemail.isNotEmpty()
            && inmobile.isNotEmpty() && inamount.isNotEmpty() && inorderId.isNotEmpty() && inchecksum.isNotEmpty()
        ) {
            val pgService = PaymentGatewayConfig.INSTANCE.paymentPGService
            val stringHashMap = HashMap<String, String>()
            val paytmObject = PaymentGatewayConfig.INSTANCE.paytmObject
            stringHashMap["MID"] = "${paytmObject.mid}"
            stringHashMap["ORDER_ID"] = inorderId
            stringHashMap["CUST_ID"] = inmobile
            stringHashMap["CHANNEL_ID"] = "WAP"
            stringHashMap["TXN_AMOUNT"] = inamount


            stringHashMap["WEBSITE"] = "${paytmObject.website}"
            // Appending the order id makes the callback URL specific to this transaction.
            stringHashMap["CALLBACK_URL"] = paytmObject.callbackUrl + inorderId
            stringHashMap["CHECKSUMHASH"] = inchecksum
            // toString gives "null" when the address or its phone is missing.
            stringHashMap["MOBILE_NO"] = phone.toString()
            stringHashMap["EMAIL"] = inemail
            stringHashMap["INDUSTRY_TYPE_ID"] = "${paytmObject.industryTypeId}"


            pgService.initialize(com.paytm.pgsdk.PaytmOrder(stringHashMap), null)
            // Every callback except onTransactionResponse only shows a MessageDialog, which leaves
            // the user on this screen able to try again.
            pgService.startPaymentTransaction(this, true, true, object : com.paytm.pgsdk.PaytmPaymentTransactionCallback {
                override fun onBackPressedCancelTransaction() {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(resources.getString(R.string.title_transaction_failed))
                }

                override fun clientAuthenticationFailed(inErrorMessage: String) {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(inErrorMessage)


                }

                override fun networkNotAvailable() {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(resources.getString(R.string.title_network_not_available))
                }

                override fun onErrorLoadingWebPage(errorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(inErrorMessage)
                }

                override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(inErrorMessage)
                }

                override fun someUIErrorOccurred(inErrorMessage: String) {
                    MessageDialog(this@PaymentScreenActivity)
                        .show(inErrorMessage)

                }

                override fun onTransactionResponse(inResponse: Bundle) {
                    // Turns the SDK bundle into a PaytmResponse. Only a RESPCODE equal to
                    // Constants.PaymentType.responseSuccess goes on to server verification; any
                    // other code shows a generic error.
                    val toPaytmResponse = DataConverter.instance.toPaytmResponse(inResponse)
                    if (toPaytmResponse.RESPCODE == Constants.PaymentType.responseSuccess) {
                        verifyPaytmResponse(this@PaymentScreenActivity, toPaytmResponse)
                    } else {
                        MessageDialog(this@PaymentScreenActivity)
                            .show(resources.getString(R.string.title_something_went_wrong))
                    }
                }
            })
        }
    }

    // Sends the Paytm result to the server for verification; on success
    // VerifyChecksumResponseObserver opens the order-placed screen.
    private fun initVerifyChecksumv2(response: PaytmResponse) {
        VerifyChecksumHttpHandler(this, response).start()
    }

    // The observers call this when the cart quantity is out of range. A null message shows no
    // dialog. Otherwise the OK button opens the home screen with the collection activity name, and
    // this activity does not call finish itself.
    fun showErrorDialog(message: String?) {
        if (message != null) {
            SingleButtonDialogFragment.show(
                this,
                message
            )
            SingleButtonDialogFragment.showWithButton(object :
                SingleButtonDialogFragment.OnDismissClickListener {
                override fun onButtonClick(v: View) {
                    Navigator.instance.openHomeWithActivityName(
                        this@PaymentScreenActivity,
                        Constants.Activity.collectionActivity
                    )

                }
            }, resources.getString(R.string.title_ok))
        }
    }
}
