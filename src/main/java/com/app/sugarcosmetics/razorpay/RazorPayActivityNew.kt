/*
 * Runs the checkout payment screen: it builds the list of payment methods, turns the user's choice
 * into a draft order, and then launches a Razorpay or Paytm payment. setupPaymentMethods combines
 * a methods JSON, the cart's offer data, saved cards, installed UPI apps and COD eligibility into
 * an ordered list of Method rows, which showMethods hands to PaymentMethodsAdapter. A click in
 * onClick stores selectedPaymentType and selectedMethod. It may first ask the user to drop an
 * active offer, then calls one of the init*DraftOrderService methods. handleDraftOrderResponse
 * sends the draft order's response body to a start*Payment method, which builds the options JSON
 * in paise and opens checkout.
 */
package com.app.sugarcosmetics.razorpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.getOrNull
import com.app.sugarcosmetics.common.toDoubleOrZero
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.ConfirmationDialog
import com.app.sugarcosmetics.customview.CustomToast
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.Items
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.Method
import com.app.sugarcosmetics.firebase.CheckoutEvents
import com.app.sugarcosmetics.firebase.CouponEvents
import com.app.sugarcosmetics.firebase.PaymentEvents
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.RemoteConfigProvider
import com.app.sugarcosmetics.util.ActivityNavigator
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel
import com.app.sugarcosmetics.paymentscreen.PaymentGatewayConfig
import com.app.sugarcosmetics.local_storage.SessionHelper as SharedPref
import com.app.sugarcosmetics.common.DataConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import net.cachapa.expandablelayout.ExpandableLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Implements its own click, checked-change, item-selection and remote-config listeners, and passes
 * itself to PaymentMethodsAdapter, so events from the method rows come back to onClick and
 * onItemSelected here.
 */
class RazorPayActivityNew : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    ItemSelectionListener, RemoteConfigListener {
    /**
     * The card fields are filled from the view model by loadCardFields, loadPreferredCardFields or
     * loadSavedCardCvv just before a draft order is created. startCardPayment and
     * startSavedCardPayment read them afterwards, so they always hold the values of the last card
     * attempt.
     */
    private var cardNumber: String? = null
    private var cardName: String? = null
    private var cardExpiry: String? = null
    private var cardCvv: String? = null
    private var cardExpiryMonth: String? = null
    private var cardExpiryYear: String? = null
    /**
     * UPI address copied from the view model by loadVpaFromViewModel and sent only by
     * startVpaPayment.
     */
    private var vpa: String? = null
    var razorpayInstance: Razorpay? = null
        private set
    /**
     * Nothing in this class assigns it. setupPaymentMethods adds the "AVAILABLE" saved-card row
     * only when this is non-null and non-empty.
     */
    var savedItems: ArrayList<Items>? = null
    var methodsAdapter: PaymentMethodsAdapter? = null
        private set
    private var address: Address? = null
    var cart: Cart? = null
        private set
    private var pincodeResponse: PincodeVerifyResponse? = null
    /**
     * Row data of the tapped entry. The start methods read different slots from it: packageName
     * for UPI intent, walletKey for wallets, bankKey for net banking and token for saved cards.
     */
    var selectedMethod: ChildrensForMethods? = null
        private set
    private var selectedMethodTag: Int? = null
    /**
     * String key that drives three things: the analytics method name and the amount rule in
     * initDraftOrderService, and the start method chosen in handleDraftOrderResponse. It is also
     * stored in LastPaymentDetails, where it is dereferenced with !!.
     */
    var selectedPaymentType: String? = null
        private set
    /**
     * Holds every parsed bank except the preferred one. The bank list screen receives this full
     * list, while the methods list shows only the top banks.
     */
    private var bankList: ArrayList<ChildrensForMethods>? = null
    private var methodsList: ArrayList<Method>? = null
    private var codMessage: String? = null
    /**
     * Id of the preferred Method built by setupPaymentMethods. When set, showMethods uses it as
     * the initially selected row.
     */
    private var preferredMethodId: Int? = null
    /**
     * 1 means the new card is saved with the customer, 0 means it is not. It starts at 1 and is
     * toggled by onCheckedChanged.
     */
    private var saveCard: Int? = 1
    /**
     * Lazily created and scoped to this activity, so every caller that uses this property gets the
     * same SavedCardsViewModel instance.
     */
    val savePaymentViewModel: SavedCardsViewModel
            by lazy { ViewModelProviders.of(this).get(SavedCardsViewModel::class.java) }
    private val paymentScreenViewModel: PaymentViewModel
            by lazy { ViewModelProviders.of(this).get(PaymentViewModel::class.java) }

    /**
     * Starts a DeleteTokensHandler for the given card token; the adapter is passed along as the
     * listener.
     */
    private fun deleteTokens(token: String?, listener: SavedCardsAdapter?) {
        DeleteTokensHandler(this, token, listener).start()
    }

    /**
     * Builds one entry for each key under "app" whose value reads as "1". The key goes in the
     * sixth constructor slot, which parseWalletMethods reads back as walletKey. A missing "app"
     * object throws JSONException to the caller; a bad single value is only logged and skipped.
     */
    private fun parseCredMethods(obj: JSONObject, netBankingJson: String?, banks: String?): ArrayList<ChildrensForMethods>? {
        val credPayJson = obj.getJSONObject("app")
        println("Cred PAyJson : $credPayJson")
        val pairs = credPayJson.keys()
        val credPayList = ArrayList<ChildrensForMethods>()
        while (pairs.hasNext()) {
            val key = pairs.next()
            try {
                val value = credPayJson.getString(key)
                if (value == "1") {
                    credPayList.add(ChildrensForMethods(null, null, null, null, null, key, null, null, null))
                }
            } catch (e: JSONException) {
                Log.d("Reading Cred Pay", "" + e.message)
            }
        }
        return credPayList
    }

    /**
     * Fills bankList with one entry for each key of the "netbanking" object, using the value as
     * the bank name and the key as bankKey. It removes the preferred bank, keeps five fixed bank
     * keys, and appends a "View More" row. A missing "netbanking" object throws JSONException out
     * of this method.
     */
    private fun parseNetBankingMethods(obj: JSONObject, netBankingJson: String?, banks: String?): ArrayList<ChildrensForMethods>? {
        val nbJson = obj.getJSONObject("netbanking")
        val nbIterator = nbJson.keys()
        bankList = ArrayList()
        while (nbIterator.hasNext()) {
            val key = nbIterator.next()
            try {
                val value: String = nbJson.getString(key)
                bankList?.add(ChildrensForMethods(null, null, null, null, null, null, value, key, null))
            } catch (e: JSONException) {
                Log.d("Reading Banks List", "" + e.message)
            }
        }
        // When a preferred bank key is set, that bank is removed so it does not appear both in the
        // preferred section and here. The key is compared exactly, with no trimming and
        // case-sensitive.
        if (netBankingJson != null && banks != null) {
            bankList = bankList?.filterTo(ArrayList(), { preferredNetBank ->
                !preferredNetBank.bankKey.equals(banks)
            })
        }
        // The full bank list stays in bankList for "View More"; only the top banks are shown here
        val topBankList = bankList
                ?.filter { preferredNetBank ->
                    listOf("HDFC", "SBIN", "YESB", "ICIC", "BKID").any { preferredNetBank.bankKey?.trim().equals(it) }
                } as? ArrayList<ChildrensForMethods>

        // The "View More" row has only a bank name, taken from the title string, and null in every
        // other slot. onClick detects it through the trimmed "View More" tag on the view.
        topBankList?.add(
            ChildrensForMethods(
                null, null, null, null, null, null,
                resources.getString(R.string.title_view_more), null, null
            )
        )

        return topBankList
    }

    /**
     * Lists the installed UPI-capable apps, minus the app whose name matches meth
     * (case-insensitive), so a preferred UPI app is not listed twice. It returns null instead of
     * an empty list when nothing is left; the UPI row is still added with a null child list.
     */
    private fun getUpiAppMethods(upiAppsJson: String?, meth: String?): ArrayList<ChildrensForMethods>? {
        // If the Razorpay helper does not return an ArrayList, the safe cast gives null and the
        // method returns null.
        val upiAppList = BaseRazorpay.getAppsWhichSupportUpi(this) as? ArrayList<ApplicationDetails>
        val upiApps = upiAppList?.filterTo(ArrayList()) { !it.getAppName().equals(meth, ignoreCase = true) }
        val upiAppsList: ArrayList<ChildrensForMethods>?
        if (upiApps != null && upiApps.size > 0) {
            upiAppsList = ArrayList()
            for (i in upiApps.indices) {
                val upiApp = upiApps[i]
                println("AppName : " + upiApp.getAppName() + "\tPackage : " + upiApp.getPackageName())
                upiAppsList.add(
                    ChildrensForMethods(
                        upiApp.getPackageName(), upiApp.getIconBase64(), upiApp.getAppName(),
                        null, null, null, null, null, null
                    )
                )
            }
        } else {
            upiAppsList = null
        }

        return upiAppsList
    }

    /**
     * Builds the wallet entries, removes the preferred wallet, and orders the result so that six
     * fixed wallet keys come first. Within each group, entries keep their earlier relative order.
     * A missing "wallet" object throws JSONException to the caller.
     */
    private fun parseWalletMethods(obj: JSONObject, walletJson: String?, wallet: String?): ArrayList<ChildrensForMethods>? {
        val walletObj = obj.getJSONObject("wallet")
        println("Wallet Json : $walletObj")
        val walletIterator = walletObj.keys()
        var walletList = ArrayList<ChildrensForMethods>()
        // The "paytm" entry is always added first, whatever the JSON contains. onClick sends this
        // key to the Paytm flow instead of Razorpay.
        walletList.add(ChildrensForMethods(null, null, null, null, null, "paytm", null, null, null))

        while (walletIterator.hasNext()) {
            val key = walletIterator.next()
            try {
                // Only keys whose value is boolean true are added. A non-boolean value makes
                // getBoolean throw, and that key is logged and skipped.
                val value = walletObj.getBoolean(key)
                if (value) {
                    walletList.add(ChildrensForMethods(null, null, null, null, null, key, null, null, null))
                }
            } catch (e: JSONException) {
                Log.d("Reading Wallets List", "" + e.message)
            }
        }

        // Drops the wallet that is already shown as the preferred method. Because the comparison
        // is exact, this can also remove the built-in "paytm" entry when that is the preferred
        // sub-mode.
        if (walletJson != null && wallet != null) {
            walletList = walletList.filterTo(ArrayList()) { preferredList ->
                !preferredList.walletKey.equals(wallet)
            }
        }

        // Splits the wallets into two groups, preferred and non-preferred, in one pass each. For
        // example, keys [paytm, x, phonepe] become [paytm, phonepe, x].
        val preferredWalletsList = walletList.filterTo(ArrayList()) { preferredList ->
            listOf("paytm", "phonepe", "amazonpay", "payzapp", "mobikwik", "freecharge")
                .any { preferredList.walletKey?.trim().equals(it) }
        }

        val nonPreferredWalletsList = walletList.filterTo(ArrayList()) { nonPreferredList ->
            !listOf("paytm", "phonepe", "amazonpay", "payzapp", "mobikwik", "freecharge")
                .any { nonPreferredList.walletKey?.trim().equals(it) }
        }

        return ArrayList<ChildrensForMethods>().apply {
            addAll(preferredWalletsList)
            addAll(nonPreferredWalletsList)
        }
    }

    /**
     * Reads the address, cart and pincode response from the launching intent. If there are no
     * extras, all three stay null, and every later cart?. chain then yields null.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            val bundle: Bundle? = intent.extras
            if (bundle != null) {
                address = bundle.getParcelable(Constants.Bundle.selectAddress)
                cart = bundle.getParcelable(Constants.Bundle.cart)
                pincodeResponse = bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
            }
        }
    }

    /**
     * Creates a COD draft order. When a Razorpay offer is active, it uses removed_coupon_amt;
     * otherwise it uses the invoice total. For example, offers=true with removed_coupon_amt "650"
     * gives 650.0. A zero amount goes to the free-order path instead.
     */
    private fun initCODDraftOrderService() {
        logCheckoutEvent(cart, "new", "cod")
        val isCredits = cart?.payment_mode?.razorpay_offers

        var amount: Double? = null

        amount = if (isCredits != null) {
            if (cart?.payment_mode?.razorpay_offers!!) {
                cart?.payment_mode?.removed_coupon_amt?.toDouble()
            } else {
                cart?.invoice?.total?.toDouble()
            }
        } else {
            cart?.invoice?.total?.toDouble()
        }

        // Only an exact 0.0 goes to the free-order flow. A null amount, such as when there is no
        // cart, is not 0.0 and continues to the COD draft order.
        if (amount == 0.0) {
            initFreeDraftOrderService()
        } else {
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)

            // Constants.PaymentType.paymentType is shared mutable state, so it must be set before
            // DraftOrder reads it as financial_status on the next line.
            Constants.PaymentType.paymentType = Constants.PaymentType.COD
            val draftOrder = DraftOrder(
                tags = myPref?.email,
                financial_status = Constants.PaymentType.paymentType,
                gateway = Constants.PaymentType.paymentGateWay,
                total_price = amount.toString(),
                discount_code = "",
                email = address?.phone.toString(),
                shipping_address = address,
                billing_address = address
            )

            CodDraftOrderHandler(this, draftOrder).start()
        }
    }

    /**
     * Saved-card payments need only the CVV, because the card itself is identified by the token in
     * selectedMethod.
     */
    private fun loadSavedCardCvv() {
        cardCvv = paymentScreenViewModel.savedCardCvv.value
    }

    /**
     * Copies the new-card inputs from the view model. The expiry is split on "/", so "09/28" gives
     * month "09" and year "28". get(1) needs a slash; the button_continue validation checks the
     * two-part split before calling this.
     */
    private fun loadCardFields() {
        cardNumber = paymentScreenViewModel.cardNumber.value
        cardName = paymentScreenViewModel.cardName.value
        cardExpiry = paymentScreenViewModel.cardExpiry.value
        val expiryParts = cardExpiry?.split("/")
        cardExpiryMonth = expiryParts?.get(0)
        cardExpiryYear = expiryParts?.get(1)
        cardCvv = paymentScreenViewModel.cardCvv.value
    }

    /**
     * Logs the checkout event, chooses the amount and discount code from selectedPaymentType, and
     * starts DraftOrderHandler for prepaid Razorpay payments. When the chosen amount is exactly
     * 0.0, no draft order is created.
     */
    private fun initDraftOrderService() {
        var checkoutType = "new"
        // Maps each payment type to the short method name used for analytics. Preferred and
        // regular variants of the same kind share a name; for example, both "NET BANKING" and
        // "PREFERRED_NET_BANKING" map to "nb".
        val maType = when (selectedPaymentType) {
            "PREFERRED_UPI" -> {
                "upi"
            }
            "WALLET" -> {
                "wallet"
            }
            "CRED_PAY" -> {
                "cred"
            }
            "PREFERRED_NET_BANKING" -> {
                "nb"
            }
            "NET BANKING" -> {
                "nb"
            }
            "UPI" -> {
                "upi"
            }
            "VPA" -> {
                "upi"
            }
            "CARD" -> {
                "card"
            }
            "PAYTM" -> {
                "upi"
            }
            "PREFERRED_CARD" -> {
                "card"
            }
            "PREFERRED_WALLET" -> {
                "wallet"
            }
            "AVAILABLE" -> {
                // Only a saved card changes the checkout type to "saved"; every other known type
                // keeps "new".
                checkoutType = "saved"
                "card"
            }
            else -> {
                // An unknown type logs empty strings for both the checkout type and the method.
                checkoutType = ""
                ""
            }
        }
        logCheckoutEvent(cart, checkoutType, maType)

        // The regular methods pay without the offer: when razorpay_offers is true they use
        // removed_coupon_amt and an empty discount code. The preferred methods pay the invoice
        // total, which includes the offer, and pass the cart's offerId as the discount code. Types
        // not listed here leave the amount null.
        var offerAmount: Double? = null
        var offerId: String? = ""
        when (selectedPaymentType) {
            "AVAILABLE",
            "CARD",
            "NET BANKING",
            "VPA",
            "UPI",
            "WALLET" -> {
                offerAmount = if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!) {
                    cart?.payment_mode?.removed_coupon_amt?.toDouble()
                } else {
                    cart?.invoice?.total?.toDouble()
                }
            }
            "PREFERRED_CARD",
            "PREFERRED_UPI",
            "PREFERRED_NET_BANKING",
            "PREFERRED_WALLET",
            "CRED_PAY",
            "PAYTM" -> {
                offerAmount = cart?.invoice?.total?.toDouble()
                offerId = cart?.payment_mode?.data?.offerId
            }
        }

        // A 0.0 amount skips the draft order. A null amount passes this check, and toString() then
        // makes total_price the text "null".
        if (offerAmount != 0.0) {
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            val draftOrder = DraftOrder(
                tags = myPref?.email,
                financial_status = Constants.PaymentType.paymentType,
                gateway = Constants.PaymentGateWay.razorpay,
                total_price = offerAmount.toString(),
                discount_code = offerId,
                email = address?.phone.toString(),
                shipping_address = address,
                billing_address = address
            )
            DraftOrderHandler(this, draftOrder).start()
        }
    }

    /**
     * Creates a FREE draft order for the invoice total, with the offer id as discount code. Both
     * COD and Paytm fall back to this when their amount is 0.0.
     */
    private fun initFreeDraftOrderService() {
        val orderAmount = cart?.invoice?.total
        val myPref = SharedPref.getInstance(this@RazorPayActivityNew)

        Constants.PaymentType.paymentType = Constants.PaymentType.FREE
        val draftOrder = DraftOrder(
            tags = myPref?.email,
            financial_status = Constants.PaymentType.paymentType,
            gateway = Constants.PaymentType.paymentGateWay,
            total_price = orderAmount.toString(),
            discount_code = cart?.payment_mode?.data?.offerId,
            email = address?.phone.toString(),
            shipping_address = address,
            billing_address = address
        )
        FreeDraftOrderHttpHandler(this@RazorPayActivityNew, draftOrder).start()
    }

    /**
     * Paytm path: it always uses the invoice total with no discount code. The analytics method is
     * the raw selectedPaymentType, for example "PAYTM", unless a saved card was chosen.
     */
    private fun initPaytmDraftOrderService() {
        val orderAmount = cart?.invoice?.total?.toDouble()
        logCheckoutEvent(
            cart,
            if (selectedPaymentType == "AVAILABLE") {
                "saved"
            } else {
                "new"
            },
            if (selectedPaymentType == "AVAILABLE") {
                "card"
            } else {
                selectedPaymentType
            }
        )

        if (orderAmount == 0.0) {
            initFreeDraftOrderService()
        } else {
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            val draftOrder = DraftOrder(
                tags = myPref?.email,
                financial_status = Constants.PaymentType.paymentType,
                gateway = Constants.PaymentType.paymentGateWay,
                total_price = orderAmount.toString(),
                discount_code = "",
                email = address?.phone.toString(),
                shipping_address = address,
                billing_address = address
            )
            PaytmDraftOrderHttpHandler(this, draftOrder).start()
        }
    }

    /**
     * Starts a Paytm transaction from a checksum response. It runs only when the email, user id,
     * amount, order id and checksum are all non-null and non-empty. A successful response code is
     * then verified through initVerifyChecksumv2; every other outcome only shows a toast.
     */
    fun startPaytmTransaction(response: CheckSumResponse) {
        val myPref = SharedPref.getInstance(this)
        val email = myPref?.email
        val userId = SharedPref.getUserId(this).toString()
        val totalOrderAmount = response.resbody?.invoice?.total.toString()
        val orderId = response.resbody?.transaction_id.toString()
        val checkSum = response.resbody?.checksum
        val userPhoneNumber = address?.phone
        if (email != null && userId != null && totalOrderAmount != null && orderId != null && checkSum != null) {
            if (email.isNotEmpty() && userId.isNotEmpty() && totalOrderAmount.isNotEmpty() && orderId.isNotEmpty() && checkSum.isNotEmpty()) {
                val service = PaymentGatewayConfig.INSTANCE.paymentPGService
                val map = HashMap<String, String>()
                val constants = PaymentGatewayConfig.INSTANCE.paytmObject
                // customerId must be stored and numeric, because !! and toLong() throw otherwise.
                // The last payment is recorded before the transaction starts, so it is saved
                // whatever the outcome.
                val customerId = myPref?.customerId!!.toLong()
                addLastPayment(
                    LastPaymentDetails(customerId, selectedPaymentType!!, selectedMethod)
                )

                // The keys and order id here are upper-case Paytm order parameters. The callback
                // URL is the configured prefix with the order id appended.
                map["MID"] = constants.mid.toString()
                map["ORDER_ID"] = orderId
                map["CUST_ID"] = userId
                map["CHANNEL_ID"] = "WAP"
                map["TXN_AMOUNT"] = totalOrderAmount
                map["WEBSITE"] = constants.website.toString()
                map["CALLBACK_URL"] = constants.callbackUrl + orderId
                map["CHECKSUMHASH"] = checkSum
                map["MOBILE_NO"] = userPhoneNumber.toString()
                map["EMAIL"] = email
                map["INDUSTRY_TYPE_ID"] = constants.industryTypeId.toString()
                val order = PaytmOrder(map)
                service.initialize(order, null)
                service.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback {
                    override fun onBackPressedCancelTransaction() {
                        CustomToast(this@RazorPayActivityNew).show(getString(R.string.title_transaction_failed))
                    }

                    override fun clientAuthenticationFailed(inErrorMessage: String) {
                        CustomToast(this@RazorPayActivityNew).show(inErrorMessage)
                    }

                    override fun networkNotAvailable() {
                        CustomToast(this@RazorPayActivityNew).show(getString(R.string.title_network_not_available))
                    }

                    override fun onErrorLoadingWebPage(
                        errorCode: Int,
                        inErrorMessage: String,
                        inFailingUrl: String
                    ) {
                        CustomToast(this@RazorPayActivityNew).show(inErrorMessage)
                    }

                    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                        CustomToast(this@RazorPayActivityNew).show(inErrorMessage)
                    }

                    override fun someUIErrorOccurred(inErrorMessage: String) {
                        CustomToast(this@RazorPayActivityNew).show(inErrorMessage)
                    }

                    // The bundle is converted to a PaytmResponse. Only the configured success code
                    // goes on to server-side checksum verification.
                    override fun onTransactionResponse(inResponse: Bundle) {
                        val paytmGsonObj = DataConverter.instance.toPaytmResponse(inResponse)
                        if (paytmGsonObj.RESPCODE == Constants.PaymentType.responseSuccess) {
                            initVerifyChecksumv2(paymentResponse = paytmGsonObj)
                        } else {
                            CustomToast(this@RazorPayActivityNew).show(getString(R.string.title_something_went_wrong))
                        }
                    }
                }
                )
            }
        }
    }

    /**
     * Same as loadCardFields, but reads the preferred-card inputs. It also relies on the "/" check
     * done in button_continue.
     */
    private fun loadPreferredCardFields() {
        cardNumber = paymentScreenViewModel.preferredCardNumber.value
        cardName = paymentScreenViewModel.preferredCardName.value
        cardExpiry = paymentScreenViewModel.preferredCardExpiry.value
        val expiryParts = cardExpiry?.split("/")
        cardExpiryMonth = expiryParts?.get(0)
        cardExpiryYear = expiryParts?.get(1)
        cardCvv = paymentScreenViewModel.preferredCardCvv.value
    }

    /**
     * Takes the draft order's response body and starts the payment for selectedPaymentType. Each
     * branch first logs the coupon event when the draft order has a discount code. Types without a
     * branch do nothing here.
     */
    fun handleDraftOrderResponse(resbody: RazorpayDraftOrderResbody?) {
        // The saved-card analytics event is sent before the dispatch and reports a fixed count of
        // 1.
        if (selectedPaymentType == "AVAILABLE")
            PaymentEvents.logSavedCardPayment(this, cart?.bag_quantity, 1, cart?.invoice?.total)
        when (selectedPaymentType) {
            "PREFERRED_UPI" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }
                startUpiIntentPayment(resbody)
            }
            "WALLET" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startWalletPayment(resbody)
            }
            "CRED_PAY" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startCredPayment(resbody)
            }
            "PREFERRED_NET_BANKING" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startNetBankingPayment(resbody)
            }
            "NET BANKING" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startNetBankingPayment(resbody)
            }
            "UPI" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startUpiIntentPayment(resbody)
            }
            "VPA" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startVpaPayment(resbody)
            }
            "CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startCardPayment(resbody)
            }
            "PREFERRED_CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }
                startCardPayment(resbody)
            }
            "PREFERRED_WALLET" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }
                startWalletPayment(resbody)
            }
            "AVAILABLE" -> {
                resbody?.invoice?.discount_code?.let {
                    CouponEvents.logCouponUsed(this, it)
                }

                startSavedCardPayment(resbody)
            }
        }
    }

    /**
     * The Razorpay instance must exist before showMethods, which passes it to
     * PaymentMethodsAdapter. A failure in starting the saved-card fetch is only printed.
     */
    private fun initRazorpay() {
        razorpayInstance = Razorpay(this@RazorPayActivityNew)
        try {
            RazorpayFetchCardHttpHandler(this).start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the cart's HTML message in a WebView, with JavaScript enabled. It does nothing when
     * the cart has no message text.
     */
    private fun showCartMessage() {
        if (cart?.cartMessageText == null) return
        findViewById<WebView>(R.id.textview_alert).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.textview_alert).loadDataWithBaseURL(
            null,
            cart?.cartMessageText?.trim()!!,
            null,
            "charset=UTF-8",
            null
        )

        findViewById<WebView>(R.id.textview_alert).visibility = View.VISIBLE
    }

    /**
     * The VPA value must already be in the view model; button_pay validates it before calling
     * this.
     */
    private fun loadVpaFromViewModel() {
        vpa = paymentScreenViewModel.vpa.value
    }

    /**
     * Passes the Paytm response and the session helper to VerifyChecksumHttpHandler.
     */
    private fun initVerifyChecksumv2(paymentResponse: PaytmResponse) {
        val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
        VerifyChecksumHttpHandler(this@RazorPayActivityNew, paymentResponse, myPref).start()
    }

    /**
     * Builds a new PaymentMethodsAdapter from the list and the current codMessage and cart, so
     * later changes to codMessage do not reach it. The fastCheckout flag is the hasSavedCards
     * result from setupPaymentMethods.
     */
    private fun showMethods(list: ArrayList<Method>?, fastCheckout: Boolean) {
        showCartMessage()
        findViewById<RecyclerView>(R.id.expandble_listview_methods).layoutManager = LinearLayoutManager(this@RazorPayActivityNew, LinearLayoutManager.VERTICAL, false)
        val adapter = PaymentMethodsAdapter(list, this, razorpayInstance, this, paymentScreenViewModel, cart, codMessage)
        methodsAdapter = adapter
        // preferredMethodId, when set, takes priority. Otherwise id 6, the saved-card row, is
        // pre-selected only when fastCheckout is false.
        if (preferredMethodId != null) {
            adapter.setSelectedMethodId(preferredMethodId!!)
        } else if (!fastCheckout) {
            adapter.setSelectedMethodId(6)
        }
        findViewById<RecyclerView>(R.id.expandble_listview_methods).adapter = methodsAdapter

        findViewById<ConstraintLayout>(R.id.layout_secure).visibility = View.VISIBLE
    }

    /**
     * Reads up to the first four products with getOrNull, so short lists are fine. Only the
     * method, checkout type, subtotal and discount code reach CheckoutEvents.addShippingInfo. A
     * missing discount code is sent as the text "null".
     */
    private fun logCheckoutEvent(cart: Cart?, checkout_type: String?, payment_method: String?) {
        val item1 = cart?.products?.getOrNull(0)
        val item2 = cart?.products?.getOrNull(1)
        val item3 = cart?.products?.getOrNull(2)
        val item4 = cart?.products?.getOrNull(3)
        if (item1 != null) {
            item1.title
            item1.product_type
            item1.price
            item1.quantity
        }
        if (item2 != null) {
            item2.title
            item2.product_type
            item2.price
            item2.quantity
        }
        if (item3 != null) {
            item3.title
            item3.price
            item3.quantity
            item3.product_type
        }
        if (item4 != null) {
            item4.title
            item4.price
            item4.quantity
            item4.product_type
        }
        cart?.invoice?.total?.toDoubleOrZero()
        cart?.products?.size
        val subtotal = cart?.invoice?.subtotal?.toDoubleOrZero()
        val discountCode = cart?.invoice?.discount_code.toString()
        cart?.invoice?.discount_price?.toDoubleOrZero()

        CheckoutEvents.addShippingInfo(this, payment_method, checkout_type, subtotal, discountCode)
    }

    /**
     * Parses the methods JSON and fills methodsList in display order, then calls showMethods. The
     * order is: preferred header and preferred method (ids 0 and the preferred id), saved cards
     * (6), pick-another header (7), UPI (8), card (9), net banking (10), cred (11), COD (12),
     * wallet (13) and the offer notice (14). Rows with empty data are left out.
     */
    fun setupPaymentMethods(methodsJson: String) {
        val obj = JSONObject(methodsJson)
        methodsList = ArrayList()
        val isOffer = cart?.payment_mode?.razorpay_offers
        var hasSavedCards = false
        // The preferred section appears only when razorpay_offers is true and the offer's
        // paymentMode yields a Method. Each branch also sets preferredMethodId as a side effect.
        if (isOffer != null && isOffer) {
            val preferredMethod: Method? = when (cart?.payment_mode?.data?.paymentMode) {
                "wallet" -> {
                    val walletJson = obj.getJSONObject("wallet")
                    val subPaymentMode = cart?.payment_mode?.data?.subPaymentMode
                    // getBoolean throws JSONException when the sub-mode key is missing or null.
                    // Nothing here catches it, so the whole method fails.
                    val isAvailable = walletJson.getBoolean(subPaymentMode)
                    val list = ArrayList<ChildrensForMethods>()
                    if (isAvailable) {
                        list.add(ChildrensForMethods(null, null, null, null, null, subPaymentMode, null, null, null))
                    }
                    if (list.size > 0) {
                        preferredMethodId = 3
                        Method("PREFERRED_WALLET", list, 3)
                    } else {
                        null
                    }
                }
                "upi" -> {
                    val upiApps = BaseRazorpay.getAppsWhichSupportUpi(this) as? ArrayList<ApplicationDetails>
                    val subPaymentMode = cart?.payment_mode?.data?.subPaymentMode?.lowercase()
                    // The preferred app may be listed as either "GPay" or "Google Pay" on the device
                    if (subPaymentMode == "gpay") {
                        // If the device has apps under both spellings, the second check wins and
                        // the sub-mode becomes that spelling.
                        if (upiApps?.firstOrNull { it.getAppName().equals("GPay") } != null) {
                            cart?.payment_mode?.data?.subPaymentMode = "GPay"
                        }
                        if (upiApps?.firstOrNull { it.getAppName().equals("Google Pay") } != null) {
                            cart?.payment_mode?.data?.subPaymentMode = "Google Pay"
                        }
                    } else if (subPaymentMode == "google pay") {
                        if (upiApps?.firstOrNull { it.getAppName().equals("GPay") } != null) {
                            cart?.payment_mode?.data?.subPaymentMode = "GPay"
                        }
                        if (upiApps?.firstOrNull { it.getAppName().equals("Google Pay") } != null) {
                            cart?.payment_mode?.data?.subPaymentMode = "Google Pay"
                        }
                    }
                    // The match ignores case, so a sub-mode that differs from the installed app
                    // name only in case still finds the app.
                    val matchingApps = upiApps?.filter {
                        it.getAppName().equals(cart?.payment_mode?.data?.subPaymentMode, ignoreCase = true)
                    } as ArrayList<ApplicationDetails>?
                    val list = matchingApps?.map { upiApp ->
                        println("AppName : " + upiApp.getAppName() + "\tPackage : " + upiApp.getPackageName())
                        ChildrensForMethods(
                            upiApp.getPackageName(), upiApp.getIconBase64(), upiApp.getAppName(),
                            null, null, null, null, null, null
                        )
                    } as? ArrayList<ChildrensForMethods>
                    if (list != null && list.size > 0) {
                        preferredMethodId = 4
                        Method("PREFERRED_UPI", list, 4)
                    } else {
                        null
                    }
                }
                "card_networks" -> {
                    preferredMethodId = 1
                    Method("PREFERRED_CARD", null, 1)
                }
                "netbanking" -> {
                    val nbJson = obj.getJSONObject("netbanking")
                    val list = ArrayList<ChildrensForMethods>()
                    val subPaymentMode = cart?.payment_mode?.data?.subPaymentMode
                    // getString throws when the preferred bank key is not in the JSON. Otherwise
                    // the list holds exactly one bank.
                    val bankName = nbJson.getString(subPaymentMode)
                    list.add(ChildrensForMethods(null, null, null, null, null, null, bankName, subPaymentMode, null))
                    preferredMethodId = 2
                    Method("PREFERRED_NET_BANKING", list, 2)
                }
                else -> null
            }
            // The header is added only together with a resolved method. showMoveToRazorpayDialog
            // removes index 0, which is this header when it is present.
            if (preferredMethod != null) {
                methodsList?.add(Method("PREFFERED_PAYMENT_HEADER", null, 0))
                methodsList?.add(preferredMethod)
            }
        }
        // When paymentMode is null, equals returns false, so the saved cards are still shown. They
        // are hidden only for "card_networks".
        if (!cart?.payment_mode?.data?.paymentMode.equals("card_networks")) {
            if (savedItems != null) {
                val savedCount = savedItems?.size
                if (savedCount != null && savedCount > 0) {
                    val list = savedItems?.map { items ->
                        ChildrensForMethods(
                            null, null, null, items.token, items.card?.last4,
                            null, null, null, items.card?.network
                        )
                    }
                    val savedCards = list as? ArrayList<ChildrensForMethods>
                    methodsList?.add(Method("AVAILABLE", savedCards, 6))
                    hasSavedCards = true
                }
            }
        }
        // From here down, every regular method is appended after this header. Only net banking,
        // cred, COD and wallet can be left out.
        methodsList?.add(Method("PICK_ANOTHER_HEADER", null, 7))

        // The sub-mode is passed so that the preferred UPI app is excluded from the regular UPI
        // list.
        val upiList = getUpiAppMethods(cart?.payment_mode?.data?.paymentMode, cart?.payment_mode?.data?.subPaymentMode)
        methodsList?.add(Method("UPI", upiList, 8))

        methodsList?.add(Method("CARD", null, 9))

        val netBankingList = parseNetBankingMethods(obj, cart?.payment_mode?.data?.paymentMode, cart?.payment_mode?.data?.subPaymentMode)
        if (netBankingList != null && netBankingList.size > 0) {
            methodsList?.add(Method("NET BANKING", netBankingList, 10))
        }

        // The cred row needs both the app installed on the device and at least one key set to "1"
        // in the JSON.
        if (BaseRazorpay.isCredAppInstalled(this)) {
            val credList = parseCredMethods(obj, cart?.payment_mode?.data?.paymentMode, cart?.payment_mode?.data?.subPaymentMode)
            if (credList != null && credList.size > 0) {
                methodsList?.add(Method("CRED_PAY", credList, 11))
            }
        } else {
            Log.d("Reading Cred Pay", "Cred not install")
        }

        // COD needs all three checks in isCodAvailable to pass.
        if (isCodAvailable(pincodeResponse, cart)) {
            methodsList?.add(Method("Cash On Delivery", null, 12))
        }

        val walletList = parseWalletMethods(obj, cart?.payment_mode?.data?.paymentMode, cart?.payment_mode?.data?.subPaymentMode)
        if (walletList != null && walletList.size > 0) {
            methodsList?.add(Method("WALLET", walletList, 13))
        }

        // The notice is added only when an offer is active, and it always comes last.
        if (isOffer != null && isOffer) {
            methodsList?.add(Method("NOT_APPLICABLE_FOR_OTHER_MODES", null, 14))
        }
        showMethods(methodsList, hasSavedCards)
    }

    /**
     * Launches a cred app payment through Razorpay checkout. The amount goes in paise: a total of
     * 499.5 × 100 rounds to 49950. The last payment is recorded with a placeholder child that has
     * "1" in the sixth slot, not selectedMethod. Any failure is printed and nothing opens.
     */
    private fun startCredPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject("{currency:'INR'}")
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("method", "app")
            options.put("provider", "cred")
            options.put("app_present", true)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
            val methods = ChildrensForMethods(null, null, null, null, null, "1", null, null, null)
            val customerId = myPref?.customerId!!.toLong()
            val lastPaymentDetails = LastPaymentDetails(
                customerId,
                selectedPaymentType!!,
                methods
            )
            addLastPayment(lastPaymentDetails)
            ActivityNavigator.openRazorpayCheckout(
                this, bundle, selectedPaymentType,
                Constants.RazorPay.requestCode, lastPaymentDetails
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the raw card details to the Razorpay payment screen. When saveCard is 1, it adds
     * customer_id and save=1 so the card is saved with the customer. The card number has all
     * spaces removed, so "1234 5678" becomes "12345678".
     */
    private fun startCardPayment(resbody: RazorpayDraftOrderResbody?) {
        val options = JSONObject()
        options.put("currency", "INR")
        val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()

        options.put("amount", amount.toString().trim())
        options.put("order_id", resbody?.orderId)
        val myPref = SharedPref.getInstance(this)
        options.put("email", myPref?.email)
        options.put("contact", address?.phone)
        options.put("method", "card")
        options.put("card[name]", cardName)
        options.put(
            "card[number]",
            cardNumber.toString().replace(" ", "").trim()
        )
        options.put("card[expiry_month]", cardExpiryMonth)
        options.put("card[expiry_year]", cardExpiryYear)
        options.put("card[cvv]", cardCvv)
        if (saveCard == 1) {
            options.put(
                "customer_id",
                resbody?.razorpay_customer_id
            )
            options.put("save", 1)
        }
        val optionsStr = Gson().toJson(options)
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.payload, optionsStr)
        ActivityNavigator.openRazorpayPayment(
            this, bundle, selectedPaymentType,
            Constants.RazorPay.requestCode
        )
    }

    /**
     * Pays with a saved card using its token and the CVV from loadSavedCardCvv, with the same
     * paise conversion. The customer id is put both in the options and in the bundle.
     */
    private fun startSavedCardPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("customer_id", resbody?.razorpay_customer_id)
            options.put("token", selectedMethod?.token)
            options.put("method", "card")
            options.put("card[cvv]", cardCvv)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
            val customerId = myPref?.customerId!!.toLong()
            val lastPaymentDetails =
                LastPaymentDetails(customerId, selectedPaymentType!!, selectedMethod)
            addLastPayment(lastPaymentDetails)
            ActivityNavigator.openRazorpayCheckout(
                this, bundle, selectedPaymentType,
                Constants.RazorPay.requestCode, lastPaymentDetails
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Starts a UPI intent payment with the app package from selectedMethod. The "_[flow]" value
     * "intent" and the two app-order arrays, with fixed package names, are passed to Razorpay as
     * they are.
     */
    private fun startUpiIntentPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("method", "upi")
            options.put("_[flow]", "intent")
            options.put("upi_app_package_name", selectedMethod?.packageName)
            val preferApps = JSONArray()
            preferApps.put("in.org.npci.upiapp")
            val otherApps = JSONArray()
            otherApps.put("com.google.android.apps.nbu.paisa.user")
            options.put("preferred_apps_order", preferApps)
            options.put("other_apps_order", otherApps)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
            val customerId = myPref?.customerId!!.toLong()
            val lastPaymentDetails =
                LastPaymentDetails(customerId, selectedPaymentType!!, selectedMethod)
            addLastPayment(lastPaymentDetails)
            ActivityNavigator.openRazorpayPayment(
                this, bundle, selectedPaymentType,
                Constants.RazorPay.requestCode
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Collect flow for a typed UPI address. No last payment is recorded for this path.
     */
    private fun startVpaPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("method", "upi")
            options.put("vpa", vpa)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(
                Constants.Bundle.Customer_Id,
                resbody?.razorpay_customer_id
            )
            ActivityNavigator.openRazorpayPayment(
                this,
                bundle,
                selectedPaymentType,
                Constants.RazorPay.requestCode
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startWalletPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount = resbody?.invoice?.total?.toString()?.toDouble()?.times(100)?.roundToInt()

            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("method", "wallet")
            options.put("wallet", selectedMethod?.walletKey)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
            val customerId = myPref?.customerId!!.toLong()
            val lastPaymentDetails =
                LastPaymentDetails(customerId, selectedPaymentType!!, selectedMethod)
            addLastPayment(lastPaymentDetails)
            ActivityNavigator.openRazorpayCheckout(
                this,
                bundle,
                selectedPaymentType,
                Constants.RazorPay.requestCode,
                lastPaymentDetails
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * COD needs all three checks to pass: the pincode allows it (pincode_cod == 1), a non-blank
     * COD threshold is at least the invoice total, and the cart's paymentOption.cod is true. For
     * example, threshold "2000" with total "1500.00" passes; a blank threshold hides COD. A
     * non-numeric threshold or total throws.
     */
    private fun isCodAvailable(pinCodeResponse: PincodeVerifyResponse?, cart: Cart?): Boolean {
        val isCodAvailableForPinCode = pinCodeResponse?.resbody?.pincode_cod == 1

        val hasCodThreshold = cart?.cartAmountThreshold?.cod?.trim()?.let { it.length > 0 }

        val isCartThresholdAllowed = if (hasCodThreshold != null && hasCodThreshold) {
            val codThreshold = cart?.cartAmountThreshold?.cod?.trim()?.toDouble()
            if (codThreshold != null) {
                (cart?.invoice?.total?.trim()?.toDouble() as Double) <= codThreshold
            } else {
                false
            }
        } else {
            false
        }
        // A missing flag counts as false, not as allowed.
        val isCodAvailableFromWebApi = if (cart?.paymentOption?.cod != null)
            cart?.paymentOption?.cod == true
        else false

        return isCodAvailableForPinCode && isCartThresholdAllowed && isCodAvailableFromWebApi
    }

    /**
     * Starts an AddLastPaymentHandler for the chosen method. The start methods call this before
     * opening checkout.
     */
    fun addLastPayment(lastPaymentDetails: LastPaymentDetails) {
        AddLastPaymentHandler(this, lastPaymentDetails).start()
    }

    /**
     * A null message shows nothing. Otherwise the dialog's OK button leaves this screen through
     * ActivityNavigator.goBack.
     */
    fun showErrorDialog(message: String?) {
        if (message != null) {
            MessageDialog.show(this, message)
            MessageDialog.setButton(object : MessageDialog.OnButtonClickListener {
                override fun onClick(p0: View) {
                    ActivityNavigator.goBack(this@RazorPayActivityNew, Constants.Activity.razorPayActivity)
                }
            }, resources.getString(R.string.title_ok))
        }
    }

    /**
     * Fixes fontScale at 1.0, so the system font-size setting does not resize this screen's
     * layout.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
    }

    /**
     * Net banking payment with selectedMethod's bankKey and the same paise conversion. The last
     * payment is recorded before checkout opens.
     */
    fun startNetBankingPayment(resbody: RazorpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            options.put("amount", amount.toString().trim())
            options.put("order_id", resbody?.orderId)
            val myPref = SharedPref.getInstance(this@RazorPayActivityNew)
            options.put("email", myPref?.email)
            options.put("contact", address?.phone)
            options.put("method", "netbanking")
            options.put("bank", selectedMethod?.bankKey)
            val optionsStr = Gson().toJson(options)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, optionsStr)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
            val customerId = myPref?.customerId!!.toLong()
            val lastPaymentDetails =
                LastPaymentDetails(customerId, selectedPaymentType!!, selectedMethod)
            addLastPayment(lastPaymentDetails)
            ActivityNavigator.openRazorpayCheckout(
                this,
                bundle,
                selectedPaymentType,
                Constants.RazorPay.requestCode,
                lastPaymentDetails
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A saved-card deletion request from the adapter: the token is deleted through
     * DeleteTokensHandler, and that adapter receives the result.
     */
    override fun onItemSelected(savedCardsAdapter: SavedCardsAdapter?, item: ChildrensForMethods?) {
        deleteTokens(item?.token, savedCardsAdapter)
    }

    /**
     * Only a RESULT_OK return for the Razorpay request code is handled. A missing error extra
     * reads as 0. Among the offer errors, only the "PREFERRED_CARD" mode shows the card offer
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RazorPay.requestCode) {
            val errorCode = data?.getIntExtra(Constants.RazorPay.error, 0)
            if (errorCode == Constants.RazorPay.razorPayOfferError) {
                val paymentMode = data?.getStringExtra(Constants.RazorPay.method)
                when (paymentMode) {
                    "PREFERRED_CARD" -> {
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.Bundle.cart, cart)
                        val offerDialog = CardOfferDialogFragment()
                        offerDialog.arguments = bundle
                        offerDialog.show(supportFragmentManager, "javaClass")
                        // "Try others" only dismisses it; "proceed" retries the card without the offer.
                        CardOfferDialogFragment.setTryOthersListener(DismissCardOfferListener(offerDialog))
                        CardOfferDialogFragment.setProceedWithoutDiscountListener(ProceedWithoutDiscountListener(offerDialog, this))
                    }
                }
            }
        }
    }

    /**
     * Back navigation always goes through ActivityNavigator with this activity's key, never
     * through the default back behaviour.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, Constants.Activity.razorPayActivity)
    }

    /**
     * Driven by the save-card checkbox; only startCardPayment reads the value.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            saveCard = 1
        } else {
            saveCard = 0
        }
    }

    // Asks the user to drop the Razorpay offer; on confirmation the cart is reset to the
    // amount without the offer and the chosen payment continues.
    private fun showMoveToRazorpayDialog(adapter: () -> PaymentMethodsAdapter?, onConfirm: () -> Unit) {
        ConfirmationDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
        ConfirmationDialog.setPositiveButton(object : ConfirmationDialog.OnButtonClickListener {
            override fun onClick(view: View) {
                ConfirmationDialog.dismiss()
                // The cart is reset to the no-offer amount before onConfirm runs. Clearing
                // razorpay_offers makes the draft-order code take its non-offer branch, which now
                // reads this new total, and stops later clicks from showing this dialog again.
                cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                cart?.payment_mode?.data?.offerId = ""
                cart?.payment_mode?.razorpay_offers = null
                cart?.invoice?.discount_code = null
                // The adapter lambda is called at click time, so it sees the current adapter.
                // Removing index 0 drops the preferred header row.
                adapter()?.methods?.removeAt(0)
                adapter()?.notifyDataSetChanged()
                onConfirm()
            }
        }, resources.getString(R.string.title_ok))
        ConfirmationDialog.setNegativeButton(object : ConfirmationDialog.OnButtonClickListener {
            override fun onClick(view: View) {
                ConfirmationDialog.dismiss()
            }
        }, resources.getString(R.string.title_cancel))
    }

    /**
     * Every row and button of the methods list routes here. Each branch sets selectedPaymentType
     * and selectedMethod from the view's tags, and then either starts the matching draft order or
     * asks first to drop an active offer.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            // Only expands the row's expandable layout; no payment starts from this branch.
            R.id.child_layout_available -> {
                view.findViewById<ExpandableLayout>(R.id.expandable_layout)?.expand(true)
                val paymentType = view.getTag(R.string.tag_payment_type) as String?
                val paymentMode = view.getTag(R.string.tag_payment_mode) as String?
            }

            // Saved-card branch: it stores the tapped card and its CVV. When an offer is active,
            // the user must first confirm dropping it.
            2131362002 -> {
                selectedPaymentType = "AVAILABLE"
                selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                loadSavedCardCvv()
                // The nested checks mean that only a flag equal to true shows the dialog; both
                // null and false go straight to the draft order.
                if (cart?.payment_mode?.razorpay_offers != null) {
                    if (cart?.payment_mode?.razorpay_offers!!) {
                        showMoveToRazorpayDialog({ methodsAdapter }) { initDraftOrderService() }
                        return
                    }
                }
                initDraftOrderService()
            }

            // Tag 2 is the regular UPI list, which may ask to drop the offer. Tag 10 is the
            // preferred UPI app, which keeps the offer and skips the dialog.
            R.id.child_layout_upi -> {
                val methodTag = view.getTag(R.string.tag_method) as? Int
                selectedMethodTag = methodTag
                if (methodTag == 2) {
                    selectedPaymentType = "UPI"
                    selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                    if (cart?.payment_mode?.razorpay_offers != null) {
                        if (cart?.payment_mode?.razorpay_offers!!) {
                            showMoveToRazorpayDialog({ methodsAdapter }) { initDraftOrderService() }
                            return
                        }
                    }
                    initDraftOrderService()
                } else if (methodTag == 10) {
                    // The preferred app belongs to the offer itself, so no offer-removal dialog is
                    // shown.
                    selectedPaymentType = "PREFERRED_UPI"
                    selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                    initDraftOrderService()
                }
            }

            // Tag 4 is the regular wallet list and tag 12 is the preferred wallet. In both, the
            // "paytm" key goes to the Paytm draft order, and every other wallet goes to Razorpay.
            R.id.child_layout_wallet -> {
                val methodTag = view.getTag(R.string.tag_method) as? Int
                selectedMethodTag = methodTag
                if (methodTag == 4) {
                    selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                    if (selectedMethod?.walletKey == "paytm") {
                        selectedPaymentType = "PAYTM"
                        if (cart?.payment_mode?.razorpay_offers != null) {
                            if (cart?.payment_mode?.razorpay_offers!!) {
                                showMoveToRazorpayDialog({ methodsAdapter }) { initPaytmDraftOrderService() }
                                return
                            }
                        }
                        initPaytmDraftOrderService()
                    } else {
                        selectedPaymentType = "WALLET"
                        if (cart?.payment_mode?.razorpay_offers != null) {
                            if (cart?.payment_mode?.razorpay_offers!!) {
                                showMoveToRazorpayDialog({ methodsAdapter }) { initDraftOrderService() }
                                return
                            }
                        }
                        initDraftOrderService()
                    }
                } else if (methodTag == 12) {
                    // Preferred wallet path: the offer is kept and no dialog is shown.
                    selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                    if (selectedMethod?.walletKey == "paytm") {
                        selectedPaymentType = "PAYTM"
                        initPaytmDraftOrderService()
                    } else {
                        selectedPaymentType = "PREFERRED_WALLET"
                        initDraftOrderService()
                    }
                }
            }

            R.id.child_layout_net_banking -> {
                val methodTag = view.getTag(R.string.tag_method) as? Int
                selectedMethodTag = methodTag
                if (methodTag == 5) {
                    val viewMoreTag = view.getTag(R.string.tag_view_more) as String?
                    if (viewMoreTag?.trim().equals("View More")) {
                        // The full bankList is attached only when both it and the intent extras
                        // exist. The bank list screen opens either way.
                        val extras = intent.extras
                        if (bankList != null && extras != null) {
                            extras.putParcelableArrayList(Constants.Bundle.bankList, bankList)
                        }
                        ActivityNavigator.openBankList(this, extras)
                    } else {
                        selectedPaymentType = "NET BANKING"
                        selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                        if (cart?.payment_mode?.razorpay_offers != null) {
                            if (cart?.payment_mode?.razorpay_offers!!) {
                                showMoveToRazorpayDialog({ methodsAdapter }) { initDraftOrderService() }
                                return
                            }
                        }
                        initDraftOrderService()
                    }
                } else if (methodTag == 13) {
                    selectedPaymentType = "PREFERRED_NET_BANKING"
                    selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                    initDraftOrderService()
                }
            }

            // COD branch: it stores the tapped row but leaves selectedPaymentType unchanged. It
            // may ask to drop an active offer before creating the COD draft order.
            2131362001 -> {
                selectedMethod = view.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods
                if (cart?.payment_mode?.razorpay_offers != null) {
                    if (cart?.payment_mode?.razorpay_offers!!) {
                        showMoveToRazorpayDialog({ methodsAdapter }) { initCODDraftOrderService() }
                        return
                    }
                }
                initCODDraftOrderService()
            }

            // Selecting a main method header marks it as selected in the adapter and redraws the
            // list. The cast to Int throws if the view has no method-id tag.
            R.id.main_methods -> {
                val adapter = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                    .adapter as? PaymentMethodsAdapter
                val paymentType = view.getTag(R.string.tag_payment_type) as String?
                val paymentMode = view.getTag(R.string.tag_payment_mode) as String?
                if (adapter != null) {
                    adapter.setSelectedMethodId(view.getTag(R.string.tag_method_id) as Int)
                }
                adapter?.notifyDataSetChanged()
            }

            // Same selection handling as main_methods, for the preferred section's header.
            R.id.main_methods_preferred -> {
                val adapter = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                    .adapter as? PaymentMethodsAdapter
                val paymentType = view.getTag(R.string.tag_payment_type) as String?
                val paymentMode = view.getTag(R.string.tag_payment_mode) as String?
                if (adapter != null) {
                    adapter.setSelectedMethodId(view.getTag(R.string.tag_method_id) as Int)
                }
                adapter?.notifyDataSetChanged()
            }

            // Tag 3 is the new-card form and tag 11 is the preferred-card form. Both validate the
            // binding, the expiry and the CVV length before storing card fields and creating the
            // draft order.
            R.id.button_continue -> {
                val adapter = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                    .adapter as? PaymentMethodsAdapter
                val methodTag = view.getTag(R.string.tag_method) as? Int
                selectedMethodTag = methodTag

                if (methodTag == 3) {
                    // The button's plain tag holds the adapter's view holder, so the inputs can be
                    // read from its binding.
                    val holder = view.tag as CardViewHolder
                    val cvvLength = holder.binding.inputLayoutCvv.getTag(R.string.length) as Int?
                    val enteredCvvLength = holder.binding.cvvEdit.text.toString().length
                    val expiry = holder.binding.expiryDateEdit.text.toString()
                    if (Validator(holder.binding).validate()) {
                        val expiryParts = expiry.split("/")
                        if (expiryParts.size != 2) {
                            holder.binding.inputLayoutExpiry.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                        val expiryYear = expiryParts[1].toInt()
                        // Two-digit current year taken from the last two digits of the four-digit
                        // year. An expiry year below it is rejected.
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString().substring(2, 4).toInt()
                        if (expiryYear < currentYear) {
                            holder.binding.inputLayoutExpiry.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                        // Calendar.MONTH is zero-based, hence the +1. For example, in the current
                        // year, expiry "07" is rejected when the current month is 9.
                        if (expiryYear == currentYear &&
                            expiryParts[0].toInt() < Calendar.getInstance().get(Calendar.MONTH) + 1
                        ) {
                            holder.binding.inputLayoutExpiry.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                    } else {
                        return
                    }
                    // The entered CVV length must equal the length the card number set on the CVV
                    // field (3, or 4 for AMEX). Until it is set (null) the error shows.
                    if (cvvLength != enteredCvvLength) {
                        holder.binding.inputLayoutCvv.error =
                            view.resources.getString(R.string.title_cvv_should_valid_error)
                        return
                    }
                    // The type is set before loadCardFields and the possible dialog, so that both
                    // the retry and the confirm callback see "CARD".
                    selectedPaymentType = "CARD"
                    loadCardFields()
                    if (cart?.payment_mode?.razorpay_offers != null) {
                        if (cart?.payment_mode?.razorpay_offers!!) {
                            showMoveToRazorpayDialog({ adapter }) { initDraftOrderService() }
                            return
                        }
                    }
                    initDraftOrderService()
                } else if (methodTag == 11) {
                    // Same checks as the new-card form, on the preferred-card view holder.
                    val holder = view.tag as PreferredCardViewHolder
                    val cvvLength = holder.binding.fourthFieldLayout.getTag(R.string.length) as Int?
                    val enteredCvvLength = holder.binding.cvvInput.text.toString().length
                    val expiry = holder.binding.expiryInput.text.toString()
                    if (Validator(holder.binding).validate()) {
                        val expiryParts = expiry.split("/")
                        if (expiryParts.size != 2) {
                            holder.binding.thirdFieldLayout.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                        val expiryYear = expiryParts[1].toInt()
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString().substring(2, 4).toInt()
                        if (expiryYear < currentYear) {
                            holder.binding.thirdFieldLayout.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                        if (expiryYear == currentYear &&
                            expiryParts[0].toInt() < Calendar.getInstance().get(Calendar.MONTH) + 1
                        ) {
                            holder.binding.thirdFieldLayout.error =
                                view.resources.getString(R.string.title_expiry_should_valid_error)
                            return
                        }
                    } else {
                        return
                    }
                    if (cvvLength != enteredCvvLength) {
                        holder.binding.fourthFieldLayout.error =
                            view.resources.getString(R.string.title_cvv_should_valid_error)
                        return
                    }
                    selectedPaymentType = "PREFERRED_CARD"
                    loadPreferredCardFields()
                    // The preferred card is the offer's own method, so no offer-removal dialog is
                    // shown.
                    initDraftOrderService()
                }
            }

            // The VPA payment starts only when the adapter's upiValidator returns true. A missing
            // adapter or validator gives null and does nothing.
            R.id.button_pay -> {
                val isValid = (findViewById<RecyclerView>(R.id.expandble_listview_methods)
                    .adapter as? PaymentMethodsAdapter)?.upiValidator?.validate()
                if (isValid == true) {
                    selectedPaymentType = "VPA"
                    loadVpaFromViewModel()
                    initDraftOrderService()
                }
            }

            // The cred payment goes straight to a draft order, with no offer check and no
            // selectedMethod.
            R.id.main_methods_cred -> {
                selectedPaymentType = "CRED_PAY"
                initDraftOrderService()
            }
        }
    }

    /**
     * The content view and toolbar are set up first. The remote-config fetch is asynchronous and
     * only fills codMessage. The intent extras are read before initRazorpay, so that the cart and
     * address exist for the later steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fontScale = resources.configuration.fontScale
        setContentView(R.layout.activity_razor_pay_new)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "Payment Methods"
        val remoteConfig = RemoteConfigProvider.get(this)
        remoteConfig.setListener(this)
        remoteConfig.fetch()
        readIntentExtras()
        initRazorpay()
    }

    /**
     * The toolbar's up button uses the same back navigation as the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * Clears any typed coupon code when the screen returns from another activity. findViewById
     * returns null if the layout has no such field.
     */
    override fun onRestart() {
        super.onRestart()
        findViewById<EditText>(R.id.input_coupon)?.text?.clear()
    }

    /**
     * showMethods passes the value current at that moment, so the message reaches the adapter only
     * if the fetch finishes first.
     */
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        codMessage = firebaseRemoteConfig.getString(Constants.FirebaseRemoteConfig.COD_MSG)
    }

    /**
     * A failed fetch leaves codMessage null.
     */
    override fun onFailure() {

    }

    /**
     * Exposes the activity-scoped PaymentViewModel; the instance is created on first access.
     */
    fun getViewModel() = paymentScreenViewModel

    // Access to private state for the http handlers and listeners
    companion object {
        /**
         * Returns the same view model instance as getViewModel, from outside the instance.
         */
        fun getViewModelOf(activity: RazorPayActivityNew) = activity.paymentScreenViewModel

        /**
         * Reruns draft-order creation with the currently stored selectedPaymentType and card
         * fields. Resetting the cart first, as showMoveToRazorpayDialog does, is the caller's job.
         */
        fun retryCardPayment(activity: RazorPayActivityNew) = activity.initDraftOrderService()
    }
}
